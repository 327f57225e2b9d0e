/*
 * Collects an employee ID and, optionally, an Aadhaar image, then works in one of two modes taken
 * from the launching intent's "action" extra, which defaults to 1. In mode 1 it calls
 * checkIfTrained on the API, and onContinueClicked starts TrainingActivity. In mode 2
 * onContinueClicked uploads the image as a multipart form. The image is chosen through a
 * camera-or-gallery dialog, and onActivityResult stores the returned file path that the later
 * steps check and send. Values saved under the "LoginCreds" preferences supply the auth token,
 * user ID and project for the requests.
 */
package com.fenrevan.ml;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.fenrevan.ml.model.Trained;
import com.successmetric.R;

import d.b.c.g_2;
import d.b.c.h_2;

import app.handlers.ActivityDialogClickListener;
import app.handlers.EmpAadharCallback;
import app.handlers.EmpAadharErrorHandler;
import app.handlers.EmpAadharSuccessHandler;
import app.api.ApiService;
import app.location.DataChangedListener;

import i.a0;
import i.c0;
import i.d0;
import i.e_2;
import i.y;
import i.z;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class EmpAadharActivity extends h_2 {

  public TextView cameraLabel;
  public RadioGroup radioGroup;
  public RadioButton cameraRadioButton;
  public ProgressDialog progressDialog;

  // 1: training flow, 2: aadhar upload
  public int actionMode;
  public EditText empIdInput;
  public ImageView aadharImage;
  /**
   * Path of the picked image, set or cleared by onActivityResult; null means no image, and
   * onContinueClicked tests for that in both modes.
   */
  public String aadharFilePath;
  public Button actionButton;
  public CheckBox skipAadharCheckBox;

  /**
   * Builds a titled message dialog for the given activity; the OK button is handled by an
   * ActivityDialogClickListener that receives both the activity and the listener.
   */
  public static void showAlertDialog(EmpAadharActivity activity, final String title, String msg,
                                     DataChangedListener listener) {

    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
    alertDialog.setTitle(title);
    alertDialog.setMessage(msg);
    alertDialog.setPositiveButton(
      "OK", new ActivityDialogClickListener(activity, listener));
    alertDialog.show();
  }

  /**
   * The list index picks the source: index 0 opens the picker for CAMERA, and any other index
   * opens it for GALLERY.
   */
  public final void showImageSourceDialog() {
    final String[] imageSources = new String[]{"CAMERA", "GALLERY"};
    g_2.a dialogBuilder = new g_2.a(this);
    AlertController.b params = dialogBuilder.a;
    params.d = "SELECT IMAGE";
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
          // Both branches set identical picker options, including the long value 1024 * 1024 =
          // 1048576; only the CAMERA or GALLERY source differs.
          e.c.a.a.b picker = new e.c.a.a.b(EmpAadharActivity.this);
          picker.a_4 = e.c.a.a.d.a.CAMERA;
          picker.c = true;
          picker.f = 1024 * 1024L;
          picker.d = 480;
          picker.e_4 = 640;
          picker.a();
        } else {
          e.c.a.a.b picker = new e.c.a.a.b(EmpAadharActivity.this);
          picker.a_4 = e.c.a.a.d.a.GALLERY;
          picker.c = true;
          picker.f = 1024 * 1024L;
          picker.d = 480;
          picker.e_4 = 640;
          picker.a();
        }
      }
    };
    params.m = imageSources;
    params.o = listener;
    dialogBuilder.b();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The request code is not checked, so every result that reaches this activity is handled as a
    // picker result.
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // A RESULT_OK with no data or no extra.file_path extra sets the path back to null, dropping
      // any earlier pick.
      aadharFilePath = data == null ? null : data.getStringExtra("extra.file_path");
      if (aadharFilePath != null) {
        // decodeFile returns null for a file it cannot decode, which leaves the ImageView empty
        // while the path stays set.
        Bitmap bitmap = BitmapFactory.decodeFile(aadharFilePath);
        aadharImage.setImageBitmap(bitmap);
      }
    } else if (resultCode == 64) {
      String errorMsg = data == null ? null : data.getStringExtra("extra.error");
      if (errorMsg == null) {
        errorMsg = "Unknown Error!";
      }
      Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    } else {
      // Any other code, cancellation included, shows the generic oops string.
      Toast.makeText(this, R.string.oops, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * The checks run in order and stop at the first failure: an empty trimmed ID, then a missing
   * image unless skip is checked, then a missing image in mode 2. Because onCreate checks the skip
   * box in mode 2, the second check always passes there and the third one catches a missing image.
   */
  public void onContinueClicked(View view) {
    if (empIdInput.getText().toString().trim().length() == 0) {
      empIdInput.setError("* required");
      return;
    }
    if (!skipAadharCheckBox.isChecked() && aadharFilePath == null) {
      Toast.makeText(
        this,
        "Please upload aadhar document if you have.\nSkip for now later you can upload",
        Toast.LENGTH_LONG)
        .show();
      return;
    }
    if (actionMode == 2 && aadharFilePath == null) {
      Toast.makeText(this, "Please select aadhar document to continue", Toast.LENGTH_LONG)
        .show();
      return;
    }
    // Example: in mode 1, with ID " E42 ", skip checked, no image and the camera button checked,
    // the extras are EmpID "E42", Image "" and camera 0.
    if (actionMode == 1) {
      Intent intent = new Intent(this, TrainingActivity.class);
      intent.putExtra("EmpID", empIdInput.getText().toString().trim());
      intent.putExtra("Image", aadharFilePath != null ? aadharFilePath : "");
      intent.putExtra("camera", cameraRadioButton.isChecked() ? 0 : 1);
      startActivity(intent);
    } else if (actionMode == 2) {
      // The image file is added as Aadhaar_Image under its own file name, followed by the trimmed
      // ID, the saved token and user ID, and a fixed version string.
      z.a builder = new z.a();
      builder.e(z.h_3);
      final File imageFile = new File(aadharFilePath);
      final String filename = imageFile.getName();
      final y mediaType = y.f.b("image/*");
      final d0 body = new d0(imageFile, mediaType);
      builder.b("Aadhaar_Image", filename, body);
      builder.a("Employee_id", empIdInput.getText().toString().trim());
      // Keys missing from LoginCreds are sent as empty strings, not null.
      SharedPreferences sp = getSharedPreferences("LoginCreds", MODE_PRIVATE);
      String authToken = sp.getString("Auth_token", "");
      String userId = sp.getString("employeeId", "");
      builder.a("Auth_token", authToken);
      builder.a("User_id", userId);
      builder.a("Version", "2.2.1");
      z requestBody = builder.d();
      showProgress("uploading aadhar image...");
      // The three builder calls each set 5 minutes, and the builder then produces a new client
      // used only for this upload.
      a0.a clientBuilder = new a0().e();
      clientBuilder.a(5L, TimeUnit.MINUTES);
      clientBuilder.b(5L, TimeUnit.MINUTES);
      clientBuilder.c(5L, TimeUnit.MINUTES);
      a0 client = new a0(clientBuilder);
      c0.a requestBuilder = new c0.a();
      requestBuilder.g("https://api.example/api/aadhaar");
      requestBuilder.d(requestBody);
      // The reply goes to an EmpAadharCallback built with this activity; this method does not
      // dismiss the progress dialog it opened above.
      e_2 call = client.c(requestBuilder.a());
      EmpAadharCallback callback = new EmpAadharCallback(this);
      call.v(callback);
    }
  }

  /**
   * continueClicked tells the two callers apart: onCameraClick passes false, and the skip box's
   * listener passes true. Both stop with an error on the field when the trimmed ID is empty.
   */
  public final void startAction(boolean continueClicked) {
    if (empIdInput.getText().toString().trim().length() == 0) {
      empIdInput.setError("required*");
      return;
    }
    // Outside mode 1, false opens the image source dialog, and true performs a click on the
    // btnAction view instead of calling the API.
    if (actionMode != 1) {
      if (!continueClicked) {
        showImageSourceDialog();
      } else {
        findViewById(R.id.btnAction).performClick();
      }
    } else {
      showProgress("verifying user, please wait...");
      final SharedPreferences sp = getSharedPreferences("LoginCreds", MODE_PRIVATE);
      String employeeId = sp.getString("employeeId", "");
      String authToken = sp.getString("Auth_token", "");
      String project = sp.getString("project", "");

      // Pairs the logged-in employeeId with the typed ID, together with the project code that
      // LoginActivity.onLocationCheck stored and the saved auth token.
      Trained trained =
          new Trained(employeeId, empIdInput.getText().toString().trim(), project, authToken);

      // Success and error go to separate handler objects, both built with this activity; the
      // success handler also receives continueClicked.
      AppLoader.apiClient
        .createRetrofit()
        .b(ApiService.class)
        .checkIfTrained(trained)
        .e(g.a.n.a.a_4)
        .a(g.a.i.a.a.a())
        .b(new EmpAadharSuccessHandler(this, continueClicked),
          new EmpAadharErrorHandler(this));
    }
  }

  /**
   * Reuses one ProgressDialog per activity, changing only its message; the user cannot cancel it,
   * so it stays open until dismissProgress is called.
   */
  public final void showProgress(String msg) {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    progressDialog.setMessage(msg);
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  public final void dismissProgress() {
    // Does nothing if showProgress never created the dialog.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  public void onCameraClick(View view) {
    // Passing false means mode 1 runs verification and any other mode opens the image source
    // dialog, once the ID check passes.
    startAction(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_aadhar_upload);
    cameraLabel = findViewById(R.id.tvCamera);
    radioGroup = findViewById(R.id.rg);
    cameraRadioButton = findViewById(R.id.bcam);
    empIdInput = findViewById(R.id.etEmpId);
    aadharImage = findViewById(R.id.ivAadhar);
    actionButton = findViewById(R.id.btnAction);
    skipAadharCheckBox = findViewById(R.id.cbSkipAadhar);
    // An action value other than 1 or 2 matches neither branch below and leaves the layout's
    // defaults in place.
    actionMode = getIntent().getIntExtra("action", 1);
    if (actionMode == 1) {
      skipAadharCheckBox.setVisibility(View.VISIBLE);
      actionButton.setText("Continue");
      skipAadharCheckBox.setChecked(false);
      radioGroup.setVisibility(View.VISIBLE);
      cameraLabel.setVisibility(View.VISIBLE);
      findViewById(R.id.btnAction).setVisibility(View.VISIBLE);
    } else if (actionMode == 2) {
      skipAadharCheckBox.setVisibility(View.GONE);
      // In mode 2 the box stays hidden but checked, so onContinueClicked's skip test passes and
      // only the mode 2 image test applies.
      skipAadharCheckBox.setChecked(true);
      findViewById(R.id.btnAction).setVisibility(View.VISIBLE);
      actionButton.setText("Upload Aadhar");
    }


    // The listener is attached after the setChecked calls above, so those initial values do not
    // trigger startAction. Only a later check triggers it; unchecking does nothing.
    skipAadharCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          startAction(true);
        }
      }
    });
  }
}
