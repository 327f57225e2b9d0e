/*
 * Drives EmpAadharActivity's enrolment (action 1) and Aadhaar upload (action 2) modes under
 * Robolectric against the test Backend. Enrolment rejects a blank id and a known employee, takes a
 * camera picture through ImagePickerActivity, then runs TrainingActivity's timed capture until ten
 * frames upload and the server reports the employee trained. The second test skips the image and
 * leaves training before its countdown; the third needs an image, rejects a non-image file and
 * shows the server's status. The helpers replay dialog clicks and picker results by hand, since
 * Robolectric records started activities without running them.
 */
package com.fenrevan.ml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.successmetric.R;

import e.c.a.a.ImagePickerActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class EnrolmentTest {

    /**
     * Each test starts the Backend itself, and this stops it after every one.
     */
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A file in the gallery. */
    private static File galleryFile(String name, byte[] bytes) throws Exception {
        // Written under the app's files directory, so a file Uri to it can be handed back as a
        // gallery pick.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static boolean latestTitled(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives false instead of throwing while no dialog exists yet, so it can be polled.
        return dialog != null && dialog.isShowing() && title.contentEquals(shadowOf(dialog).getTitle());
    }

    /** Clicks OK on the latest dialog; the dialog hands the click on through the main looper. */
    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the image source item, answers the platform's camera or gallery pick as a device does
     * and hands the picker's result back to the screen, as Android does; returns that result.
     */
    private static Intent pick(EmpAadharActivity activity, int item, String action, Intent answer) {
        // Item 0 is CAMERA and item 1 is GALLERY, as the first test asserts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Intent toPicker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        // The picker's own request is checked by action: ACTION_IMAGE_CAPTURE for the camera,
        // ACTION_GET_CONTENT for the gallery.
        Intent platform = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(action, platform.getAction());
        shadowOf(picker).receiveResult(platform, Activity.RESULT_OK, answer);
        // The picker must finish once it has its answer; its result code and intent are then
        // handed to the screen.
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Returned so a caller can read extras such as extra.file_path.
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void trainingChecksTheIdTakesTenFramesAndUploads() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
        // EMP900 gets a marked image on the server first, so it is the id that must count as
        // existing.
        Backend.mark("EMP900", RecognitionJobTest.jpeg(64, 48, 0, 0));
        EmpAadharActivity enrol = Robolectric.buildActivity(EmpAadharActivity.class,
                new Intent().putExtra("action", 1)).setup().get();

        enrol.findViewById(R.id.btnAction).performClick();
        // Without an id, the action button only sets the required error on the input.
        assertEquals("* required", String.valueOf(enrol.empIdInput.getError()));
        enrol.empIdInput.setText("EMP900");
        enrol.findViewById(R.id.ivAadhar).performClick();
        // The existence check answers off the main thread, so the test waits for the dialog title.
        Backend.until(() -> latestTitled("EMPLOYEE EXIST!!"));
        ok();

        enrol.empIdInput.setText("EMP901");
        enrol.findViewById(R.id.ivAadhar).performClick();
        Backend.until(() -> latestTitled("SELECT IMAGE"));
        assertArrayEquals(new CharSequence[] {"CAMERA", "GALLERY"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        // The camera's picture is scaled down to fit the 640x480 that the screen asks for.
        Bitmap photo = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        String path = pick(enrol, 0, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", photo))
                .getStringExtra("extra.file_path");
        Bitmap saved = BitmapFactory.decodeFile(path);
        // Trace: fitting 1280x720 into 640x480 is limited by width, factor 2, so 640x360 keeps the
        // 16:9 shape.
        assertEquals(List.of(640, 360), List.of(saved.getWidth(), saved.getHeight()));
        enrol.findViewById(R.id.btnAction).performClick();
        Intent started = shadowOf(enrol).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("EMP901", started.getStringExtra("EmpID"));
        assertEquals(path, started.getStringExtra("Image"));
        // camera 0 and the picked file's path are the extras TrainingActivity starts with.
        assertEquals(0, started.getIntExtra("camera", -1));

        // As the device would: the preview surface opens, the countdown starts 3 s after resume and
        // grabs a frame every 200 ms (Robolectric's TextureView gives blank frames)
        TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class, started).setup().get();
        SurfaceTexture surface = new SurfaceTexture(0);
        training.textureView.setSurfaceTexture(surface);
        training.onSurfaceTextureAvailable(surface, 320, 240);
        // The activity must be the camera's face listener once the surface is available.
        assertEquals(training, ReflectionHelpers.getField(training.camera, "mFaceListener"));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Three seconds of main looper time reach the start of the countdown.
        main.idleFor(Duration.ofMillis(3000));
        // Each tick grabs a frame on a thread of its own: tick on in small steps as the frames come,
        // until the tenth one uploads them.
        Backend.until(() -> {
            main.idleFor(Duration.ofMillis(50));
            return latestTitled("ALERT!!");
        });
        assertEquals("Training done for EMP901 with 10 images",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The server is asked directly whether EMP901 is now trained, and Trained must be yes.
        assertEquals("yes", Backend.post("api/check_ifTrained", RequestBody.create("{\"EmployeeId\":\"EMP901\","
                + "\"User_id\":\"EMP001\",\"Auth_token\":\"" + Backend.token + "\"}",
                MediaType.get("application/json"))).getString("Trained"));
        ok();
        // OK on the result dialog leads back to MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(training).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippingTheAadhaarTrainsWithoutItAndLeavingAtOnceStartsNoCapture() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
        EmpAadharActivity enrol = Robolectric.buildActivity(EmpAadharActivity.class,
                new Intent().putExtra("action", 1)).setup().get();
        // The skip box shows in enrolment mode.
        assertEquals(View.VISIBLE, enrol.skipAadharCheckBox.getVisibility());
        enrol.empIdInput.setText("EMP902");
        // Ticking it with an id in place starts TrainingActivity with no picture, so Image is the
        // empty string.
        enrol.skipAadharCheckBox.performClick();
        Backend.until(() -> shadowOf(enrol).peekNextStartedActivity() != null);
        Intent started = shadowOf(enrol).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("", started.getStringExtra("Image"));

        // Back within the three seconds before the countdown would start.
        ActivityController<TrainingActivity> training = Robolectric.buildActivity(TrainingActivity.class, started).setup();
        // Back and a full teardown come before the looper reaches three seconds, so countDownTimer
        // must still be null afterwards.
        training.get().onBackPressed();
        training.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(training.get().countDownTimer);
    }

    @Test
    public void aadhaarUploadNeedsAnImageAndShowsTheServerStatus() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
        EmpAadharActivity upload = Robolectric.buildActivity(EmpAadharActivity.class,
                new Intent().putExtra("action", 2)).setup().get();
        upload.empIdInput.setText("EMP001");
        upload.findViewById(R.id.btnAction).performClick();
        // Upload mode refuses to go on without a picked document.
        assertEquals("Please select aadhar document to continue", ShadowToast.getTextOfLatestToast());

        // An unreadable pick comes back with its error (result 64), then a gallery image.
        upload.findViewById(R.id.ivAadhar).performClick();
        pick(upload, 1, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(galleryFile("notes.jpg", new byte[8]))));
        // The eight zero bytes are not an image, so the pick ends in this toast.
        assertEquals("The picked file is not an image", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.ivAadhar).performClick();
        pick(upload, 1, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(
                galleryFile("aadhaar.jpg", RecognitionJobTest.jpeg(64, 48, 0, 0)))));
        upload.findViewById(R.id.btnAction).performClick();
        Backend.until(() -> latestTitled("Status"));
        // The server's status text shows both as a toast and as the Status dialog's message; OK
        // then finishes the screen.
        assertEquals("Aadhaar uploaded for EMP001", ShadowToast.getTextOfLatestToast());
        assertEquals("Aadhaar uploaded for EMP001",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ok();
        assertTrue(upload.isFinishing());
    }
}
