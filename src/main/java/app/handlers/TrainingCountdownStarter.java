/*
 * A runnable that replaces the training activity's countDownTimer with a new CaptureTimer, created
 * with 30000 and 200, and starts it.
 */
package app.handlers;

import com.fenrevan.ml.TrainingActivity;

public class TrainingCountdownStarter implements Runnable {

    public final TrainingActivity activity;

    public TrainingCountdownStarter(TrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any earlier timer is cancelled first, so only the newly created one keeps running.
        if(activity.countDownTimer != null)
            activity.countDownTimer.cancel();
        activity.countDownTimer = activity.new CaptureTimer(30000, 200);
        activity.countDownTimer.start();
    }
}
