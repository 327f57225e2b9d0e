package com.fenrevan.ml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.provider.MediaStore;

import com.successmetric.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class EnrolmentTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Writes a real JPEG file, as the image picker leaves one. */
    private static File jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    private static boolean latestTitled(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && title.contentEquals(shadowOf(dialog).getTitle());
    }

    /** Clicks OK on the latest dialog; the dialog hands the click on through the main looper. */
    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the image source item and answers the started pick as the picker does. */
    private static void pick(EmpAadharActivity activity, int item, String action, File file) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, started.getAction());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("extra.file_path", file.getPath()));
    }

    @Test
    public void trainingChecksTheIdTakesTenFramesAndUploads() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
        File file = jpeg();
        Backend.mark("EMP900", Files.readAllBytes(file.toPath()));
        EmpAadharActivity enrol = Robolectric.buildActivity(EmpAadharActivity.class,
                new Intent().putExtra("action", 1)).setup().get();

        enrol.findViewById(R.id.btnAction).performClick();
        assertEquals("* required", String.valueOf(enrol.empIdInput.getError()));
        enrol.empIdInput.setText("EMP900");
        enrol.findViewById(R.id.ivAadhar).performClick();
        Backend.until(() -> latestTitled("EMPLOYEE EXIST!!"));
        ok();

        enrol.empIdInput.setText("EMP901");
        enrol.findViewById(R.id.ivAadhar).performClick();
        Backend.until(() -> latestTitled("SELECT IMAGE"));
        assertArrayEquals(new CharSequence[] {"CAMERA", "GALLERY"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        pick(enrol, 0, MediaStore.ACTION_IMAGE_CAPTURE, file);
        enrol.findViewById(R.id.btnAction).performClick();
        Intent started = shadowOf(enrol).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("EMP901", started.getStringExtra("EmpID"));
        assertEquals(file.getPath(), started.getStringExtra("Image"));
        assertEquals(0, started.getIntExtra("camera", -1));

        // As the device would: the preview surface opens, the countdown starts 3 s after resume and
        // grabs a frame every 200 ms (Robolectric's TextureView gives blank 320x240 frames)
        TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class, started).setup().get();
        SurfaceTexture surface = new SurfaceTexture(0);
        training.textureView.setSurfaceTexture(surface);
        training.onSurfaceTextureAvailable(surface, 320, 240);
        assertEquals(training, ReflectionHelpers.getField(training.camera, "mFaceListener"));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(3000));
        for (int left = 9; left > 0; left--) {
            String text = "Take " + left + " More";
            Backend.until(() -> text.contentEquals(training.captureButton.getText()));
            assertEquals(10 - left, training.adapter.a());
            main.idleFor(Duration.ofMillis(200));
        }
        Backend.until(() -> latestTitled("ALERT!!"));
        assertEquals("Training done for EMP901 with 10 images",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("yes", Backend.post("api/check_ifTrained", RequestBody.create("{\"EmployeeId\":\"EMP901\","
                + "\"User_id\":\"EMP001\",\"Auth_token\":\"" + Backend.token + "\"}",
                MediaType.get("application/json"))).getString("Trained"));
        ok();
        assertEquals(MainActivity.class.getName(),
                shadowOf(training).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aadhaarUploadNeedsAnImageAndShowsTheServerStatus() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication());
        EmpAadharActivity upload = Robolectric.buildActivity(EmpAadharActivity.class,
                new Intent().putExtra("action", 2)).setup().get();
        upload.empIdInput.setText("EMP001");
        upload.findViewById(R.id.btnAction).performClick();
        assertEquals("Please select aadhar document to continue", ShadowToast.getTextOfLatestToast());

        upload.findViewById(R.id.ivAadhar).performClick();
        pick(upload, 1, Intent.ACTION_GET_CONTENT, jpeg());
        upload.findViewById(R.id.btnAction).performClick();
        Backend.until(() -> latestTitled("Status"));
        assertEquals("Aadhaar uploaded for EMP001", ShadowToast.getTextOfLatestToast());
        assertEquals("Aadhaar uploaded for EMP001",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ok();
        assertTrue(upload.isFinishing());
    }
}
