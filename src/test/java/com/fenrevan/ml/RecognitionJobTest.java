/*
 * Runs face attendance against the server. setUp logs in, trains E100 with TRAINED through
 * api/train, and grants the camera permission. blinkAndShoot feeds the camera's preview callback
 * three frames and then gives its JPEG callback a picture. The app uploads that picture and
 * answers with dialogs, which dialog() waits for by title and message. The first test goes from
 * VerticalSelectActivity to a YES answer and checks the mark on the server. The second covers an
 * unknown face and an offer left unanswered.
 */
package com.fenrevan.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.successmetric.R;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.Backend;

/** Attendance by face: VerticalSelectActivity, a blink at the camera, the upload and the YES/NO. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionJobTest {
    // The camera's picture, bottom half light; the app scales it to 640x480 and turns it a quarter
    // left before the upload, so the employee is trained with the right half light.
    static final byte[] PICTURE = jpeg(640, 480, 0, 240), TRAINED = jpeg(480, 640, 240, 0);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(app);
        // The form fields match those Backend.mark sends, here with E100 and the rotated image.
        Backend.post("api/train", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("FaceML0", "f.jpg", RequestBody.create(TRAINED, MediaType.get("image/jpeg")))
                .addFormDataPart("EmployeeId", "E100").addFormDataPart("User_id", "EMP001")
                .addFormDataPart("Auth_token", Backend.token).build());
        // Granting the camera here lets the recognize screen's permission check pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A dark grey JPEG, light grey from (left, top) to the bottom right corner. */
    static byte[] jpeg(int width, int height, int left, int top) {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.DKGRAY);
        Canvas canvas = new Canvas(image);
        // Drawing is limited to the rectangle from (left, top) to (width, height). For example,
        // 640, 480, 0, 240 lights rows 240 to 479, the bottom half, while left = 0 and top = 0
        // lights everything.
        canvas.clipRect(left, top, width, height);
        canvas.drawColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 95 of 100.
        image.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** The camera sees open, closed, open eyes and then takes this picture. */
    static void blinkAndShoot(RecognizeV2Activity activity, byte[] picture) {
        Camera camera = activity.cameraSource.c;
        // Clearing the stored JPEG callback means the read below finds only one registered after
        // these frames. If the app takes no picture, the read yields null and the call throws
        // NullPointerException.
        ReflectionHelpers.setField(camera, "mJpegCallback", null);
        for (int luma : new int[] {230, 51, 230}) {
            // 640 × 480 × 3 / 2 = 460800 bytes is the size of one 640x480 YUV 4:2:0 frame: a
            // full-size brightness plane plus half as much colour data.
            byte[] frame = new byte[640 * 480 * 3 / 2];
            // Every byte, the colour bytes included, gets the same value, so each frame has a
            // single brightness.
            Arrays.fill(frame, (byte) luma);
            shadowOf(camera).invokePreviewCallback(frame);
        }
        // Advancing the looper clock by 250 ms runs tasks delayed after the frames before the
        // picture is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        ((Camera.PictureCallback) ReflectionHelpers.getField(camera, "mJpegCallback")).onPictureTaken(picture, camera);
    }

    /** Waits for the dialog with this title and a message containing this text. */
    static AlertDialog dialog(String title, String message) throws InterruptedException {
        Backend.until(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The latest dialog must also be showing, so an earlier, dismissed dialog with the
            // same title does not end the wait.
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()))
                    && shadowOf(d).getMessage().toString().contains(message);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The server's attendance marks of project HO01, newest first. */
    static JSONArray marks() throws Exception {
        // HO01 is the project Backend.login saves, so these are the marks the tests' recognitions
        // produce.
        return Backend.post("api/get_last_records", RequestBody.create("{\"User_id\":\"EMP001\",\"Auth_token\":\""
                + Backend.token + "\",\"project\":\"HO01\"}", MediaType.get("application/json"))).getJSONArray("data");
    }

    @Test
    public void blinkAtTheCameraAndYesMarksTheTrainedEmployee() throws Exception {
        Intent start = new Intent(app, VerticalSelectActivity.class)
                .putExtra("vertical", "Security").putExtra("isEmpId", false);
        VerticalSelectActivity select = Robolectric.buildActivity(VerticalSelectActivity.class, start).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        select.getWindow().getDecorView().findViewsWithText(buttons, "Recognize", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // Without choosing Log IN or OUT, Recognize only toasts and starts nothing.
        assertEquals("Select Log IN/OUT", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
        select.findViewById(R.id.login).performClick();
        buttons.get(0).performClick();
        Intent started = shadowOf(select).getNextStartedActivity();
        // After Log IN, sin is 1 and sout 0, and eid is empty because isEmpId was false.
        assertEquals(Arrays.asList(RecognizeV2Activity.class.getName(), "Security", "", "1", "0"),
                Arrays.asList(started.getComponent().getClassName(), started.getStringExtra("vid"),
                        started.getStringExtra("eid"), started.getStringExtra("sin"), started.getStringExtra("sout")));

        RecognizeV2Activity activity = Robolectric.buildActivity(RecognizeV2Activity.class, started).setup().get();
        // The surface callback is made by hand, before any frames are fed.
        activity.surfaceCreated(activity.surfaceHolder);
        blinkAndShoot(activity, PICTURE);
        dialog("EMPLOYEE FOUND", "Is this [\"E100\"] is your employeeid?")
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog("STATUS ALERT!!", "Attendance marked for E100");
        // YES stores a mark for E100 whose IsSignin comes from the sin extra.
        JSONObject mark = marks().getJSONObject(0);
        assertEquals("E100", mark.getString("EmployeeId"));
        assertEquals("1", mark.getString("IsSignin"));
    }

    @Test
    public void unknownFaceIsRefusedAndUnansweredOfferIsDeclinedAfterTenSeconds() throws Exception {
        Intent start = new Intent(app, RecognizeV2Activity.class)
                .putExtra("vid", "Security").putExtra("eid", "").putExtra("sin", "1").putExtra("sout", "0");
        RecognizeV2Activity activity = Robolectric.buildActivity(RecognizeV2Activity.class, start).setup().get();
        activity.surfaceCreated(activity.surfaceHolder);
        // An all-light picture matches no trained face.
        blinkAndShoot(activity, jpeg(640, 480, 0, 0));
        dialog("USER NOT FOUND ALERT!!", "No scan results found").getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();

        blinkAndShoot(activity, PICTURE);
        AlertDialog offer = dialog("EMPLOYEE FOUND", "E100");
        // Ten seconds of looper time with no answer closes the offer and counts as a refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(offer.isShowing());
        dialog("STATUS ALERT!!", "Attendance not marked for E100");
        // setUp only trains, so zero marks shows that the unanswered offer stored nothing.
        assertEquals(0, marks().length());
    }
}
