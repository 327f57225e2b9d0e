/*
 * Handles a dialog's negative choice. It closes the dialog, clears the activity's awaitingResponse
 * flag and sends a NO reply for the stored result object.
 */
package app.handlers;

import android.content.DialogInterface;

import com.fenrevan.ml.RecognizeV2Activity;

import java.util.Objects;

import org.json.JSONObject;

public final class ConfirmNoListener implements DialogInterface.OnClickListener {
    public final RecognizeV2Activity activity;
    public final JSONObject result;

    public ConfirmNoListener(RecognizeV2Activity activity, JSONObject result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // The flag is cleared even when result is null and no reply is sent.
        activity.awaitingResponse = false;
        if (result != null) {
            activity.sendUserResponse(result, "NO", false);
        }
    }
}
