/*
 * Posts a CameraCaptureRunnable to the activity's UI thread, so the capture starts there whichever
 * thread runs this.
 */
package app.handlers;

import com.fenrevan.ml.RecognizeV2Activity;

public final class RecognizeStartRunnable implements Runnable {
    public final RecognizeV2Activity activity;

    public RecognizeStartRunnable(RecognizeV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new CameraCaptureRunnable(activity));
    }
}
