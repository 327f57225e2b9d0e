package app.handlers;

import android.content.DialogInterface;

import com.fenrevan.ml.RecognizeV2Activity;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Counterpart of ConfirmYesListener that sends "NO" instead.
 */
public final class ConfirmNoListener implements DialogInterface.OnClickListener {
    public final RecognizeV2Activity activity;
    public final JSONObject result;

    public ConfirmNoListener(RecognizeV2Activity a, JSONObject pr) {
        this.activity = a;
        this.result = pr;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        RecognizeV2Activity a = this.activity;
        JSONObject pr = this.result;
        Objects.requireNonNull(a);
        d.dismiss();
        // Cleared on every click, even when result is null and nothing is sent.
        a.awaitingResponse = false;

        if (pr != null) {
            a.sendUserResponse(pr, "NO", false);
        }
    }
}
