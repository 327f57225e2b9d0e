package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.fenrevan.ml.EmpAadharActivity;
import app.location.DataChangedListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both outcomes dismiss progress first. Toasts and dialogs are posted through runOnUiThread.
 */
public class EmpAadharCallback implements i.f_2 {
        public final EmpAadharActivity activity;

        public EmpAadharCallback(EmpAadharActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(final i.e_2 call, final i.h0 response) {
            EmpAadharActivity $this = EmpAadharCallback.this.activity;
            int i = EmpAadharActivity.NO_ACTION;
            $this.dismissProgress();
            $this.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The body is read inside the UI runnable. A read or parse failure is
                            // only printed, leaving the activity open with no message.
                            JSONObject jSONObject = new JSONObject(response.h_3.j());
                            Toast.makeText(EmpAadharCallback.this.activity, jSONObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            // The activity finishes only after the user acknowledges the status
                            // alert, through the DataChangedListener.
                            EmpAadharActivity.showAlertDialog(EmpAadharCallback.this.activity, "Status", jSONObject.getString("Message"),
                                new DataChangedListener() {
                                    @Override
                                    public void onDataChanged() {
                                        EmpAadharCallback.this.activity.finish();
                                    }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        }

        @Override
        public void b(i.e_2 call, IOException iO) {
            EmpAadharActivity $this = EmpAadharCallback.this.activity;
            int action = EmpAadharActivity.NO_ACTION;
            $this.dismissProgress();
            ((i.m0.f.e_2) call).cancel();
            Log.d("FAIL", iO.getMessage());
            $this.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EmpAadharCallback.this.activity, "Failed to Connect to Server. Please Try Again.", Toast.LENGTH_SHORT).show();
                    }
            });
        }
    }
