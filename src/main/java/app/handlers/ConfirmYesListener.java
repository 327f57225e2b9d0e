package app.handlers;

import android.content.DialogInterface;

import com.fenrevan.ml.RecognizeV2Activity;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Counterpart of ConfirmNoListener that sends "YES" instead.
 */
public final class ConfirmYesListener implements DialogInterface.OnClickListener {
    public final RecognizeV2Activity activity;
    public final JSONObject result;

    public ConfirmYesListener(RecognizeV2Activity activity, JSONObject result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RecognizeV2Activity a = this.activity;
        JSONObject pr = this.result;
        Objects.requireNonNull(a);
        dialog.dismiss();
        // Cleared on every click, even when result is null and nothing is sent.
        a.awaitingResponse = false;
        
        if (pr != null) {
            a.sendUserResponse(pr, "YES", false);
        }
    }
}
