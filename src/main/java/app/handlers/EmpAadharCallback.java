/*
 * Receives the outcome of a network call made for EmpAadharActivity. On a response, a hides the
 * progress display and reads the body on the calling thread. On the UI thread it then parses the
 * body as JSON and shows its Message both as a toast and in a Status dialog whose callback
 * finishes the activity. On failure, b hides the progress display, cancels the call, logs the
 * error and shows a connection-failed toast. A body that cannot be read is passed to b, so both
 * failure paths end the same way.
 */
package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.fenrevan.ml.EmpAadharActivity;
import app.location.DataChangedListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpAadharCallback implements i.f_2 {
        public final EmpAadharActivity activity;

        public EmpAadharCallback(EmpAadharActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(final i.e_2 call, final i.h0 response) {
            activity.dismissProgress();
            // The body is read here, on the network thread; a read failure goes the way of a
            // failed call.
            final String body;
            try {
                body = response.h_3.j();
            } catch (IOException e) {
                b(call, e);
                return;
            }
            activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A parse failure shows its message and leaves the activity open.
                            JSONObject jsonObject = new JSONObject(body);
                            // getString throws JSONException when Message is absent, so a reply
                            // without it lands in the parse-error toast and does not lead to the
                            // activity closing.
                            Toast.makeText(activity, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            EmpAadharActivity.showAlertDialog(activity, "Status", jsonObject.getString("Message"),
                                new DataChangedListener() {
                                    @Override
                                    public void onDataChanged() {
                                        activity.finish();
                                    }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Parse Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        }

        @Override
        public void b(i.e_2 call, IOException e) {
            activity.dismissProgress();
            call.cancel();
            // String.valueOf turns a null message into the text null.
            Log.d("FAIL", String.valueOf(e.getMessage()));
            activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Failed to Connect to Server. Please Try Again.", Toast.LENGTH_SHORT).show();
                    }
            });
        }
    }
