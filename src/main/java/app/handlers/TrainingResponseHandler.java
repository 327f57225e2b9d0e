/*
 * A network callback for the training request on TrainingActivity. On a response it closes the
 * progress dialog and reads the body on the calling thread. Then, on the UI thread, it clears
 * capturedImages, shows the server's Message in an alert, and saves the returned Auth_token to
 * LoginCreds. A failure or an unreadable body goes to b, which cancels the call and shows a
 * connection-failure toast.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.fenrevan.ml.TrainingActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainingResponseHandler implements i.f_2 {

    public final TrainingActivity activity;

    public TrainingResponseHandler(TrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i.e_2 call, final i.h0 response) {
        activity.progressDialog.dismiss();
        // The body is read here, on the network thread; the UI thread only parses it.
        final String body;
        try {
            body = response.h_3.j();
        } catch (IOException e) {
            b(call, e);
            // Returning after b keeps the UI step from being posted without a body.
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The captured images are cleared before parsing, so they are dropped even
                    // when the body is not valid JSON.
                    activity.capturedImages.clear();
                    JSONObject jsonObject = new JSONObject(body);
                    // The alert is shown before the token is read. A body with Message but no
                    // Auth_token therefore shows the alert, then the parse-error toast, and keeps
                    // the old saved token.
                    TrainingActivity.showAlert(activity, "ALERT!!",jsonObject.getString("Message"));
                    SharedPreferences.Editor editor = activity.getSharedPreferences("LoginCreds",
                            Context.MODE_PRIVATE).edit();
                    editor.putString("Auth_token",jsonObject.getString("Auth_token"));
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Parse Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void b(i.e_2 call, final IOException e) {
        // b dismisses the dialog itself because it is also reached directly as the failure
        // callback, without a running first.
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
