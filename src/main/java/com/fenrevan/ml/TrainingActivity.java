/*
 * Collects face images for training. onCreate reads the employee id, document path and camera id
 * extras plus the login preferences, and sets up the texture preview, the capture button and a
 * three-column thumbnail grid over capturedImages. When the texture is available, the chosen
 * camera opens and its preview is shown rotated by 90 degrees. onResume schedules a
 * TrainingCountdownStarter after 3 s, and once countDownTimer runs, each CaptureTimer tick passes
 * a rotated 320x240 preview frame to FaceCaptureTask. captureHandler uploads when 10 images exist,
 * and uploadImages posts them with the credentials to the training endpoint for
 * TrainingResponseHandler.
 */
package com.fenrevan.ml;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.successmetric.R;

import d.b.c.h_2;

import app.handlers.ExitDialogListener;
import app.handlers.FaceCaptureTask;
import app.handlers.TrainingCountdownStarter;
import app.handlers.TrainingResponseHandler;

import i.a0;
import i.c0;
import i.d0;
import i.e_2;
import i.g0;
import i.y;
import i.z;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrainingActivity extends h_2 implements TextureView.SurfaceTextureListener,
        View.OnClickListener,
        Camera.FaceDetectionListener {
    /**
     * From the "camera" extra. getInt returns 0 when the key is missing, and
     * onSurfaceTextureAvailable opens this camera id.
     */
    public int cameraId;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    /**
     * Stored image bytes. PreviewAdapter decodes each entry as a thumbnail, captureHandler counts
     * them toward 10, uploadImages sends each one as a FaceML part, and onCancelImages empties the
     * list.
     */
    public List<byte[]> capturedImages;
    public PreviewAdapter adapter;
    public RelativeLayout imagesLayout;
    public TextureView textureView;
    public Camera camera;
    public Button captureButton;
    public CaptureTimer countDownTimer;
    public ImageView previewImage;
    /**
     * From the "Image" extra. An empty string means no document file is uploaded, and uploadImages
     * calls length() on it, so it must not be null.
     */
    public String aadhaarPath;
    public String project;
    public String userId;
    public String employeeId;
    /**
     * Built in the constructor and used by onResume and onPause, so it exists before either runs.
     */
    public Handler captureHandler;
    /**
     * The instance posted in onResume is the one onPause removes.
     */
    public TrainingCountdownStarter countdownStarter;

    public static void showAlert(TrainingActivity activity, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new ExitDialogListener(activity));
        builder.show();
    }

    /**
     * The timer is cancelled because CaptureTimer.onFinish restarts it. The activity then finishes
     * directly instead of through the superclass back handling.
     */
    @Override
    public void onBackPressed() {
        f.a();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
    }

    /**
     * Discards every captured image, so the count shown by captureHandler starts again from 10.
     */
    public void onCancelImages(View view) {
        imagesLayout.setVisibility(View.GONE);
        capturedImages.clear();
    }

    /**
     * Only a blank or missing employee id blocks the upload; any number of captured images,
     * including fewer than 10, is sent.
     */
    public void onContinueImages(View view) {
        if (employeeId == null || employeeId.trim().length() == 0) {
            Toast.makeText(this, "Employee ID misssing", Toast.LENGTH_SHORT).show();
            return;
        }
        uploadImages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        Bundle bundle = getIntent().getExtras();
        employeeId = bundle.getString("EmpID");
        aadhaarPath = bundle.getString("Image");
        cameraId = bundle.getInt("camera");
        previewImage = findViewById(R.id.iv);
        captureButton = findViewById(R.id.btnTakePicture);
        captureButton.setOnClickListener(this);
        textureView = findViewById(R.id.camera);
        textureView.setSurfaceTextureListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("processing..");
        progressDialog.setCancelable(false);
        capturedImages = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        adapter = new PreviewAdapter();
        recyclerView.setAdapter(adapter);
        imagesLayout = findViewById(R.id.imagesLayout);
        SharedPreferences sharedPreferences =
                getSharedPreferences("LoginCreds", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("employeeId", "");
        project = sharedPreferences.getString("project", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume posts another TrainingCountdownStarter, 3000 ms later, on this thread's
        // looper; onPause removes it if it has not run yet.
        countdownStarter = new TrainingCountdownStarter(this);
        captureHandler.postDelayed(countdownStarter, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureHandler.removeCallbacks(countdownStarter);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Camera.open throws a RuntimeException when the camera is unavailable. The opened camera
        // is held until onSurfaceTextureDestroyed releases it.
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // The preview size is read before the new parameters are applied and becomes the view size
        // in pixels. A 640x480 preview gives a 640x480 view centred in its frame, which the 90
        // degree rotation below turns, around its centre, into an image 480 wide and 640 tall.
        Camera.Size size = parameters.getPreviewSize();
        try {
            // setParameters throws when the camera rejects a value such as the focus mode. The
            // error is printed and the preview still starts with the camera's previous settings.
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        size.width,
                        size.height,
                        Gravity.CENTER);
        textureView.setLayoutParams(layoutParams);
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setFaceDetectionListener(this);
        camera.startPreview();
        textureView.setAlpha(1.0f);
        textureView.setRotation(90.0f);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true below tells the TextureView to release the SurfaceTexture itself, and the
        // camera is stopped and released first so it no longer draws into it.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Compresses at quality 100, the highest JPEG setting, into an in-memory buffer and returns
     * the whole byte array.
     */
    public final byte[] bitmapToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        // Only reports the count; detection results do not affect capture or upload.
        if (faces.length > 0) {
            Toast.makeText(this,
                    "Faces Detected = " + faces.length,
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up button, ends the screen through onBackPressed before
        // the superclass sees the item.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Shows the thumbnail grid over the preview.
        imagesLayout.setVisibility(View.VISIBLE);
        adapter.a_4.a();
    }

    /**
     * Stops the preview, shows progress and posts one multipart form. It holds the document flag
     * and optional file, one part per captured image in list order, the employee and login fields,
     * and the stored token. The call runs asynchronously, and TrainingResponseHandler receives the
     * result.
     */
    public final void uploadImages() {
        if (camera != null) {
            camera.stopPreview();
        }
        progressDialog.setMessage("uploading data & 10 images...");
        progressDialog.show();
        z.a requestBuilder = new z.a();
        requestBuilder.e(z.h_3);
        // A non-empty path attaches the file under the part name "Aadhar" with its own file name
        // and sets the flag to "True"; otherwise only "False" is sent.
        if (aadhaarPath.length() > 0) {
            requestBuilder.a("Is_Aadhaar_upload", "True");
            File file = new File(aadhaarPath);
            String fileName = file.getName();
            y mediaType = y.a.b("image/*");
            requestBuilder.b(
                    "Aadhar",
                    fileName,
                    new d0(file, mediaType));
        } else {
            requestBuilder.a("Is_Aadhaar_upload", "False");
        }
        // Parts are named by list index, so 10 images become parts FaceML0 to FaceML9 with files
        // FaceML0.jpg to FaceML9.jpg.
        for (int i = 0; i < capturedImages.size(); i++) {
            requestBuilder.b(
                    "FaceML" + i,
                    "FaceML" + i + ".jpg",
                    g0.c(
                            y.a.b("image/*jpg"),
                            capturedImages.get(i)));
        }
        requestBuilder.a("EmployeeId", employeeId);
        requestBuilder.a("Project", project);
        requestBuilder.a("User_id", userId);
        requestBuilder.a("Version", "2.2.1");
        requestBuilder.a(
                "Auth_token",
                getSharedPreferences(
                        "LoginCreds", Context.MODE_PRIVATE)
                        .getString("Auth_token", ""));
        z body = requestBuilder.d();
        i.n0.a httpLoggingInterceptor = new i.n0.a();
        httpLoggingInterceptor.b_3 = i.n0.a.a_2.HEADERS;
        // A fresh client is built for each upload, with the interceptor configured above and three
        // settings of five minutes each.
        a0.a clientBuilder = new a0().e();
        clientBuilder.c_3.add(httpLoggingInterceptor);
        clientBuilder.a(5L, TimeUnit.MINUTES);
        clientBuilder.b(5L, TimeUnit.MINUTES);
        clientBuilder.c(5L, TimeUnit.MINUTES);
        a0 client = new a0(clientBuilder);
        c0.a request = new c0.a();
        request.g("https://myteamapi.example/api/train");
        request.d(body);
        e_2 call = client.c(request.a());
        call.v(new TrainingResponseHandler(this));
    }

    public TrainingActivity() {
        // Created during construction, so the Handler binds to the main thread's looper. On each
        // message it uploads once 10 or more images exist, or else shows how many remain: with 7
        // images the button reads "Take 3 More".
        captureHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (capturedImages.size() >= 10) {
                    uploadImages();
                } else {
                    captureButton.setText("Take " + (10 - capturedImages.size()) + " More");
                }
            }
        };
    }

    /**
     * Each bind decodes the stored bytes again, and nothing is cached, so the grid shows the list
     * as it was at the last bind.
     */
    public class PreviewAdapter extends RecyclerView.d_2 {
        @Override
        public int a() {
            return capturedImages.size();
        }

        @Override
        public void b(RecyclerView.y view, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) view;
            thumbnailHolder.thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(
                    capturedImages.get(position), 0,
                    capturedImages.get(position).length));
        }

        @Override
        public RecyclerView.y c(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot set to false, because the RecyclerView attaches each row
            // itself.
            return new ThumbnailHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_image, viewGroup, false));
        }

        public class ThumbnailHolder extends RecyclerView.y {
            public ImageView thumbnail;

            public ThumbnailHolder(View itemView) {
                super(itemView);
                this.thumbnail = itemView.findViewById(R.id.image);
            }
        }
    }

    /**
     * Each tick captures one preview frame, and onFinish starts countDownTimer again, so capture
     * repeats until the timer is cancelled, as onBackPressed does.
     */
    public class CaptureTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and
         *                          {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CaptureTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TrainingActivity activity = TrainingActivity.this;
            try {
                // Grab the current preview frame, rotate it upright and hand it on
                Bitmap frame = activity.textureView.getBitmap(320, 240);
                // getBitmap returns a 320x240 frame, and after the 90 degree turn the image is 240
                // wide and 320 tall.
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0F);
                Bitmap scaled = Bitmap.createScaledBitmap(frame, 320, 240, true);
                Bitmap rotated = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix,
                        true);
                // Only the two intermediate bitmaps are recycled. rotated stays alive because both
                // previewImage and FaceCaptureTask use it.
                frame.recycle();
                scaled.recycle();
                activity.previewImage.setImageBitmap(rotated);
                new FaceCaptureTask(activity, rotated).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // Restarts the countDownTimer field, which may be a different instance from the timer
            // that just finished.
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
    }

}
