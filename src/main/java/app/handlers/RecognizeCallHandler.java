/*
 * A network callback for a recognition request on RecognizeV2Activity. A response closes the
 * progress dialog, reads the body, and passes it with this handler to a UserFoundRunnable on the
 * UI thread. A failure or an unreadable body closes the dialog, cancels the call, logs the message
 * and shows a connection-failure toast.
 */
package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.fenrevan.ml.RecognizeV2Activity;

import java.io.IOException;

public class RecognizeCallHandler implements i.f_2 {
    public final RecognizeV2Activity activity;

    public RecognizeCallHandler(RecognizeV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i.e_2 call, i.h0 response) {
        // The dialog is closed before the body is read, so it closes whether or not reading
        // succeeds. On a read failure, b dismisses it a second time.
        activity.progressDialog.dismiss();
        // The body is read here, on the network thread; a read failure goes the way of a failed
        // call.
        try {
            activity.runOnUiThread(new UserFoundRunnable(this, response.h_3.j()));
        } catch (IOException e) {
            b(call, e);
        }
    }

    @Override
    public void b(i.e_2 call, final IOException e) {
        activity.progressDialog.dismiss();
        call.cancel();
        Log.d("FAIL", String.valueOf(e.getMessage()));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Failed to Connect to Server. Please Try Again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
