/*
 * Runs on its own thread: it scales the given bitmap to 640 by 480, rotates it by -90 degrees,
 * encodes it as JPEG at quality 100 into the activity's imageBytes, and then sends empty message 0
 * to the activity's recognizeHandler.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.fenrevan.ml.RecognizeV2Activity;

import java.io.ByteArrayOutputStream;

public class BitmapRotateTask extends Thread {

    public final RecognizeV2Activity activity;
    public final Bitmap bitmap;

    public BitmapRotateTask(RecognizeV2Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        // The image is scaled before it is rotated, so the encoded image ends up 480 wide and 640
        // high.
        Bitmap bitmap1 = Bitmap.createScaledBitmap(this.bitmap, 640, 480, true);
        Bitmap bmRotated = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmRotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        this.activity.imageBytes = stream.toByteArray();
        // The bitmaps are recycled only after toByteArray has taken the bytes. The caller must not
        // use the passed bitmap once this task has run.
        this.bitmap.recycle();
        bitmap1.recycle();
        // The signal goes out only after imageBytes is set, so whatever handles message 0 can read
        // the new image.
        this.activity.recognizeHandler.sendEmptyMessage(0);
    }
}
