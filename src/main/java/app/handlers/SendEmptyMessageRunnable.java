/*
 * Sends message 0, with no payload, to the activity's responseHandler. UserFoundRunnable schedules
 * it ten seconds after showing its choice dialog.
 */
package app.handlers;

import com.fenrevan.ml.RecognizeV2Activity;

public final class SendEmptyMessageRunnable implements Runnable {
    public final RecognizeV2Activity activity;

    public SendEmptyMessageRunnable(RecognizeV2Activity a) {
        this.activity = a;
    }

    @Override
    public final void run() {
        this.activity.responseHandler.sendEmptyMessage(0);
    }
}
