/*
 * A worker thread that may add one frame to the training activity's capturedImages as JPEG bytes,
 * up to ten images. It builds a detector from fixed options. When detector.b() is false, the frame
 * is kept without detection; otherwise it is kept only when detector.a(frame) returns a non-empty
 * list. Each kept frame is followed by empty message 0 to captureHandler, so that handler only
 * hears about frames that were actually added.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrevan.ml.TrainingActivity;

public class FaceCaptureTask extends Thread {

    public final TrainingActivity activity;
    public final Bitmap bitmap;

    public FaceCaptureTask(TrainingActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Once ten images are held, the task does nothing at all: later frames are dropped and no
        // message is sent.
        if(activity.capturedImages.size() < 10) {
            Context applicationContext = activity.getApplicationContext();
            e.d.a.a.l.g.f.a.h_2 options = new e.d.a.a.l.g.f.a.h_2();
            options.b = 0;
            options.c_3 = 0;
            options.d = 0;
            options.e_4 = false;
            options.f = false;
            options.g = -1.0F;
            e.d.a.a.l.g.f.a.d_2 detectorDelegate = new e.d.a.a.l.g.f.a.d_2(applicationContext, options);
            e.d.a.a.l.g.c detector = new e.d.a.a.l.g.c(detectorDelegate, null);
            // Keep the image unchecked if the detector is not ready, else only when it detects something
            if (!detector.b()) {
                activity.capturedImages.add(activity.bitmapToJpeg(bitmap));
                activity.captureHandler.sendEmptyMessage(0);
            } else {
                // The frame carries the bitmap itself plus, in metadata fields a and b, the width
                // and height read from that same bitmap. Because of this, the size given to the
                // detector always matches the pixels.
                e.d.a.a.l.d_2 frame = new e.d.a.a.l.d_2(null);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                frame.c = bitmap;
                e.d.a.a.l.d_2.a metadata = frame.a;
                metadata.a = width;
                metadata.b = height;
                if (detector.a(frame).size() > 0) {
                    activity.capturedImages.add(activity.bitmapToJpeg(bitmap));
                    activity.captureHandler.sendEmptyMessage(0);
                }
            }
        }
    }
}
