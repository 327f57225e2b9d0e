/*
 * Runs a blink-gated face recognition screen. onCreate reads the login credentials and the vid,
 * eid, sin and sout extras, builds a detector and a front camera source, and registers the surface
 * callback. Once the surface exists and camera permission is granted, detected faces go to
 * BlinkDetector, which posts a RecognizeStartRunnable after an open, closed, open eye sequence.
 * recognizeHandler sends imageBytes with the user fields to the recognition endpoint, and
 * RecognizeCallHandler takes the reply. sendUserResponse sends back the user's YES or NO, or the
 * automatic NO from responseHandler, and each outcome ends in an alert.
 */
package com.fenrevan.ml;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.fenrevan.ml.model.AddUser;
import com.successmetric.R;

import d.b.c.h_2;

import app.handlers.BitmapRotateTask;
import app.handlers.CameraDialogClickListener;
import app.handlers.ConfirmNoListener;
import app.handlers.ConfirmYesListener;
import app.handlers.RecognizeCallHandler;
import app.handlers.RecognizeStartRunnable;
import app.api.ApiService;
import e.d.a.a.l.g.c;
import e.d.b.i_2;

import i.a0;
import i.c0;
import i.e_2;
import i.g0;
import i.y;
import i.z;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import k.b0;

import org.json.JSONException;
import org.json.JSONObject;

public class RecognizeV2Activity extends h_2
        implements SurfaceHolder.Callback, e.d.a.a.l.a.a_2 {
    /**
     * Read from the "employeeId" preference key, not from the intent. It is sent as User_id both
     * in the recognition form and by sendUserResponse, while the employeeId field below comes from
     * the "eid" extra.
     */
    public String userId;
    public String project;
    public AlertDialog confirmDialog;
    public ProgressDialog progressDialog;
    public Bitmap bitmap;
    public byte[] imageBytes;
    /**
     * When true, a message to responseHandler sends pendingResponse as an automatic NO.
     * responseHandler then resets this to false and pendingResponse to null, so that path answers
     * each pending result at most once.
     */
    public boolean awaitingResponse;
    public JSONObject pendingResponse;
    public String vertical;
    /**
     * Taken from the "eid" extra and may be null, in which case recognizeHandler sends an empty
     * string for employeeid instead.
     */
    public String employeeId;
    /**
     * VerticalSelectActivity passes "1" or "0" here and for signOut, taken from its login and
     * logout radio buttons; both go into the recognition form unchanged.
     */
    public String signIn;
    public String signOut;
    public SurfaceView cameraView;
    public e.d.a.a.l.a cameraSource;
    public c detector;
    public SurfaceHolder surfaceHolder;

    /**
     * Builds and shows the dialog in one step. sendUserResponse uses it for the server message or
     * a failure message, and the OK button's action is left to CameraDialogClickListener.
     */
    public static void showAlert(RecognizeV2Activity activity, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new CameraDialogClickListener(activity));
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recognize);
        cameraView = findViewById(R.id.camera);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("processing");
        progressDialog.setCancelable(false);
        // Missing preference keys yield empty strings, so userId and project are never null here.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginCreds", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("employeeId", "");
        project = sharedPreferences.getString("project", "");
        // getExtras returns null for an intent without extras, so this activity must be started
        // with the four string extras that VerticalSelectActivity.startRecognition puts.
        final Bundle extras = getIntent().getExtras();
        vertical = extras.getString("vid");
        employeeId = extras.getString("eid");
        signIn = extras.getString("sin");
        signOut = extras.getString("sout");

        // The option fields get fixed values and are then wrapped, together with this activity as
        // context, into the dependencies the detector is built from.
        e.d.a.a.l.g.f.a.h_2 faceDetectorOptions = new e.d.a.a.l.g.f.a.h_2();
        faceDetectorOptions.b = 0;
        faceDetectorOptions.c_3 = 0;
        faceDetectorOptions.d = 1;
        faceDetectorOptions.e_4 = false;
        faceDetectorOptions.f = true;
        faceDetectorOptions.g = -1.0f;
        e.d.a.a.l.g.f.a.d_2 detectorDependencies = new e.d.a.a.l.g.f.a.d_2(this, faceDetectorOptions);
        detector = new c(detectorDependencies, null);
        // If this check fails, only a warning is logged. No camera source is built and no surface
        // callback is added, so surfaceCreated never runs and no blink or recognition starts from
        // this screen.
        if (!detector.b()) {
            Log.w("MainActivity", "Detector Dependencies are not yet available");
        } else {
            Log.w("MainActivity", "Detector Dependencies are available");
            if (cameraView != null) {
                // Camera source settings applied directly to the source object
                e.d.a.a.l.a source = new e.d.a.a.l.a(null);
                if (detector == null) {
                    throw new IllegalArgumentException("No detector supplied.");
                }
                source.a = this;
                source.d = Camera.CameraInfo.CAMERA_FACING_FRONT;
                source.g = 2.0F;
                source.h = true;
                source.k = source.new d_2(detector);
                cameraSource = source;
                // The callback is registered only after cameraSource is assigned, because
                // surfaceCreated and surfaceDestroyed both use cameraSource without a null check.
                surfaceHolder = cameraView.getHolder();
                surfaceHolder.addCallback(this);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Without the CAMERA permission the method does nothing. It does not request the
            // permission itself, so neither the camera call nor the blink processor is set up for
            // this surface.
            if (d.h.c.a.a(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraSource.a(surfaceHolder);
                // Route detected faces to the blink tracker
                e.d.a.a.l.g.e_2 processor = new e.d.a.a.l.g.e_2(detector, new BlinkDetector(this));
                // The processor is assigned while holding the lock on detector.a, so the
                // assignment cannot interleave with other code that synchronizes on that object.
                synchronized (detector.a) {
                    detector.b = processor;
                }
            }
        } catch (IOException e) {
            // An IOException from the first call also skips the processor assignment, so no faces
            // reach BlinkDetector; the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * The camera source hands over the JPEG of the picture taken after a blink.
     */
    @Override
    public void a(byte[] data) {
        // decodeByteArray returns null for bytes it cannot decode, and BitmapRotateTask then
        // receives that null. Decoding runs on whichever thread delivers the picture.
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        new BitmapRotateTask(this, bitmap).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // cameraSource is always set when this callback fires, because onCreate adds the callback
        // only after assigning it.
        cameraSource.b();
    }

    /**
     * Treats face updates as a three-state machine kept in blinkState across calls: 0 waits for
     * open eyes, 1 waits for closed eyes, 2 waits for them to open again. It holds the activity so
     * it can pass it to the runnable it posts.
     */
    public class BlinkDetector extends e.d.a.a.l.e_2 {
        public int blinkState = 0;
        public final RecognizeV2Activity activity;

        public BlinkDetector(RecognizeV2Activity activityReference) {
            this.activity = activityReference;
        }

        @Override
        public void a(e.d.a.a.l.b.a detections, Object item) {
            e.d.a.a.l.g.b face = (e.d.a.a.l.g.b) item;
            float openLeftEyeProb = face.e;
            float openRightEyeProb = face.f;

            //open==1.0 close==0.0
            if ((openLeftEyeProb == -1.0F) || (openRightEyeProb == -1.0F)) {
                return;
            }
            // Taking the smaller value means the face counts as open only when both eyes exceed
            // 0.85, and as closed as soon as either eye drops below 0.4.
            float openProb = Math.min(openLeftEyeProb, openRightEyeProb);
            // Readings between 0.4 and 0.85 never change state. Example: readings 0.9, 0.6, 0.3,
            // 0.5, 0.92 move the state from 0 to 1, keep it at 1, move it to 2, keep it at 2, then
            // return it to 0 with one blink reported.
            switch (blinkState) {
                case 0:
                    if (openProb > 0.85F) {
                        // waiting for eye to open
                        blinkState = 1;
                    }
                    break;

                case 1:
                    if (openProb < 0.4F) {
                        // waiting for eye to close
                        blinkState = 2;
                    }
                    break;

                case 2:
                    if (openProb > 0.85F) {
                        // eye has opened again, blink has occurred
                        Log.i("Camera Demo", "blink has occurred!");
                        blinkState = 0;
                        // blinkState is reset before posting, so the next capture needs a full new
                        // open, closed, open cycle. The RecognizeStartRunnable runs on the main
                        // looper 200 ms after the eyes reopen.
                        new Handler(Looper.getMainLooper()).postDelayed(new RecognizeStartRunnable(activity), 200);
                    }
                    break;
            }

        }
    }

    /**
     * Writes user_response, auto_response ("1" when autoResponse is true, else "0") and User_id
     * into the given object itself, converts its JSON text into an AddUser, and sends it through
     * addUsers. showAlert displays the server's Message on success and the error text on failure.
     */
    public final void sendUserResponse(JSONObject recognizeResponse, String option/*YES or NO*/,
                          boolean autoResponse) {
        try {
            recognizeResponse.put("user_response", option);
            recognizeResponse.put("auto_response", autoResponse ? "1" : "0");
            recognizeResponse.put("User_id", userId);
            AddUser request = new i_2().b(recognizeResponse.toString(), AddUser.class);
            AppLoader.apiClient.createRetrofit().b(ApiService.class).addUsers(request)
                    .y(new k.d_2<AddUser>() {
                        @Override
                        public void b(k.b<AddUser> call,
                                      b0<AddUser> response) {
                            showAlert(RecognizeV2Activity.this, "STATUS ALERT!!",
                                    response.b.Message);
                        }

                        @Override
                        public void a(k.b<AddUser> call, Throwable t) {
                            showAlert(RecognizeV2Activity.this, "STATUS ERROR!!", t.getMessage());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            AlertDialog mDialog = new AlertDialog.Builder(this)
                    .setTitle("STATUS ERROR!!")
                    .setMessage(e.getMessage())
                    .setPositiveButton("OK", new CameraDialogClickListener(this)).create();
            mDialog.show();
        }
    }

    /**
     * Created with the no-argument Handler constructor during activity construction, so it runs on
     * the main thread's looper. Any message it receives closes the confirmation dialog if it is
     * showing and, if a result is still awaited, answers it with NO and auto_response "1".
     */
    public Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (confirmDialog != null)
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            if (awaitingResponse) {
                if (pendingResponse != null) {
                    sendUserResponse(pendingResponse, "NO", true);
                }
            }
            // Both fields are cleared even when nothing was sent, so a later message cannot resend
            // the same response.
            awaitingResponse = false;
            pendingResponse = null;
        }
    };

    /**
     * Only creates the dialog; showing it is up to the caller. The YES and NO listeners both
     * receive the same jsonObject, which is the response they will answer.
     */
    public final AlertDialog buildChoiceDialog(String title, String message, JSONObject jsonObject) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("YES", new ConfirmYesListener(this, jsonObject));
        builder.setNegativeButton("NO", new ConfirmNoListener(this, jsonObject));
        return builder.create();
    }

    /**
     * Runs on the main looper, like responseHandler. Each message sends the current imageBytes, if
     * any, as a multipart form to the recognition endpoint on a newly built client, and hands the
     * asynchronous reply to RecognizeCallHandler.
     */
    public Handler recognizeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null or zero-length imageBytes produces only the toast below; no request is made
            // and the progress dialog is not shown.
            if (imageBytes != null && imageBytes.length != 0) {
                progressDialog.setMessage("face recognition...");
                progressDialog.show();
                z.a requestBuilder =
                        new z.a();
                requestBuilder.e(z.h_3);
                requestBuilder.b(
                        "image",
                        "FaceML.jpg",
                        g0.c(
                                y.a.b("image/*jpg"),
                                imageBytes));
                // A null employeeId becomes an empty field, while vertical, project, signIn,
                // signOut and userId are passed as they are.
                requestBuilder.a(
                        "employeeid", employeeId != null ? employeeId : "");
                requestBuilder.a("vertical", vertical);
                requestBuilder.a("Project", project);
                requestBuilder.a("Signin", signIn);
                requestBuilder.a("Signout", signOut);
                requestBuilder.a("User_id", userId);
                requestBuilder.a("Version", "2.2.1");
                // The token is read from preferences on every request, so a token stored after
                // onCreate is still used.
                requestBuilder.a(
                        "Auth_token",
                        RecognizeV2Activity.this
                                .getSharedPreferences("LoginCreds", Context.MODE_PRIVATE)
                                .getString("Auth_token", ""));
                // The same bytes go a second time as Base64 text without line breaks. Base64 adds
                // a third to the size, so a 30,000-byte JPEG becomes a 40,000-character field.
                requestBuilder.a(
                        "test_image", Base64.encodeToString(imageBytes, Base64.NO_WRAP));
                z body = requestBuilder.d();
                a0.a clientBuilder = new a0().e();
                // Three client settings are each set to five minutes on a builder taken from a
                // fresh default instance, and a new client is built for every request.
                clientBuilder.a(5L, TimeUnit.MINUTES);
                clientBuilder.b(5L, TimeUnit.MINUTES);
                clientBuilder.c(5L, TimeUnit.MINUTES);
                a0 client = new a0(clientBuilder);
                c0.a request = new c0.a();
                request.g("https://myteamapi.example/api/recognize_blink_base64");
                request.d(body);
                e_2 call = client.c(request.a());
                call.v(new RecognizeCallHandler(RecognizeV2Activity.this));
            } else {
                Toast.makeText(RecognizeV2Activity.this, "No faces found, please try again!!",
                        Toast.LENGTH_LONG).show();
            }
        }
    };

}
