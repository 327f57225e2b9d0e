/*
 * A click listener for a dialog on the training screen. It dismisses the dialog, stops any
 * countdown, opens MainActivity and finishes this activity along with the activities below it in
 * the task.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenrevan.ml.MainActivity;
import com.fenrevan.ml.TrainingActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final TrainingActivity activity;

    public ExitDialogListener(TrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The null check covers a click that comes before any countdown has been created.
        if(activity.countDownTimer != null)
            activity.countDownTimer.cancel();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finishAffinity();
    }
}
