package app.handlers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.fenrevan.ml.RecognizeV2Activity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On a "Success" status this shows a confirmation dialog, stores the returned token and schedules
 * a 10-second delayed message.
 */
public final class UserFoundRunnable implements Runnable {
    public final RecognizeCallHandler activityHolder;
    public final String response;

    public UserFoundRunnable(RecognizeCallHandler activityHolder, String response) {
        this.activityHolder = activityHolder;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecognizeCallHandler $this = this.activityHolder;
        String response = this.response;
        Objects.requireNonNull($this);
        try {
            JSONObject jSONObject = new JSONObject(response);
            // A missing or null Status counts as not found, as does any status other than
            // "Success" in any letter case.
            if (!jSONObject.isNull("Status") && jSONObject.getString("Status").equalsIgnoreCase("Success")) {
                String userFound = "User Found : " + jSONObject.getJSONArray("Names").toString();
                String time = "Time : [" + jSONObject.getString("Time") + "]";
                String project = "Project : [" + jSONObject.getString("Project") + "]";
                String message = jSONObject.getString("Message");
                // Names appears as its JSON array text, e.g. ["E1"], in both the heading and the
                // question.
                String employeeid = "\n\nIs this " + jSONObject.getJSONArray("Names").toString() + " is your employeeid?";
                String alertMessage = userFound + " " + time + " " + project + " " + message + employeeid;
                RecognizeV2Activity recognizeV2Activity = $this.activity;
                recognizeV2Activity.confirmDialog = recognizeV2Activity.buildChoiceDialog("EMPLOYEE FOUND", alertMessage, jSONObject);
                recognizeV2Activity.confirmDialog.show();
                SharedPreferences pref = $this.activity.getSharedPreferences("LoginCreds", Activity.MODE_PRIVATE);
                // If Auth_token is absent, getString throws after the dialog is already showing.
                // pendingResponse and the delayed message are then never set.
                pref.edit().putString("Auth_token", jSONObject.getString("Auth_token")).apply();
                recognizeV2Activity.pendingResponse = jSONObject;
                recognizeV2Activity.awaitingResponse = true;
                // After 10000 ms, empty message 0 goes to responseHandler. awaitingResponse is
                // cleared by the yes and no listeners.
                recognizeV2Activity.responseHandler.postDelayed(new SendEmptyMessageRunnable(recognizeV2Activity), 10000L);
            } else {
                RecognizeV2Activity.showAlert($this.activity, "USER NOT FOUND ALERT!!", "No scan results found with this face, please try again");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText($this.activity, "Parse Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
