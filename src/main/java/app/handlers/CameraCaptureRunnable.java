/*
 * Asks the activity's camera source to take a picture whose result goes to the activity. It does
 * nothing if the source or its camera is null.
 */
package app.handlers;

import android.hardware.Camera;

import com.fenrevan.ml.RecognizeV2Activity;

public final class CameraCaptureRunnable implements Runnable {
    public final RecognizeV2Activity activity;

    public CameraCaptureRunnable(RecognizeV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        e.d.a.a.l.a src = activity.cameraSource;
        if (src != null) {
            // The null check and takePicture both run while holding the lock on the source's b
            // field.
            synchronized (src.b) {
                Camera cam = src.c;
                if (cam != null) {
                    e.d.a.a.l.a.e_2 shutterCb = new e.d.a.a.l.a.e_2(null);
                    shutterCb.a = null;
                    e.d.a.a.l.a.f_2 pictureCb = src.new f_2(null);
                    pictureCb.a = activity;
                    cam.takePicture(shutterCb, null, null, pictureCb);
                }
            }
        }
    }
}
