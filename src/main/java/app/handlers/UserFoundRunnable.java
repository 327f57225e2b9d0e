/*
 * Handles a JSON reply string for RecognizeV2Activity, reached through the handler's activity. A
 * Success status builds a message from Names, Time, Project and Message and shows it in a choice
 * dialog. It also saves the returned Auth_token, stores the reply as pendingResponse, sets
 * awaitingResponse and schedules SendEmptyMessageRunnable after ten seconds. Any other status
 * shows a user-not-found alert, and malformed JSON shows a parse-error toast.
 */
package app.handlers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.fenrevan.ml.RecognizeV2Activity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserFoundRunnable implements Runnable {
    public final RecognizeCallHandler handler;
    public final String response;

    public UserFoundRunnable(RecognizeCallHandler handler, String response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(handler);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or null Status, or any value other than Success in any letter case, takes
            // the not-found branch.
            if (!jsonObject.isNull("Status") && jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                String userFound = "User Found : " + jsonObject.getJSONArray("Names").toString();
                String time = "Time : [" + jsonObject.getString("Time") + "]";
                String project = "Project : [" + jsonObject.getString("Project") + "]";
                String message = jsonObject.getString("Message");
                // The names appear twice as JSON array text, for example ["E1"]: once after User
                // Found, and once in the closing question set off by two line breaks.
                String employeeid = "\n\nIs this " + jsonObject.getJSONArray("Names").toString() + " is your employeeid?";
                String alertMessage = userFound + " " + time + " " + project + " " + message + employeeid;
                RecognizeV2Activity activity = handler.activity;
                activity.confirmDialog = activity.buildChoiceDialog("EMPLOYEE FOUND", alertMessage, jsonObject);
                activity.confirmDialog.show();
                SharedPreferences pref = handler.activity.getSharedPreferences("LoginCreds", Activity.MODE_PRIVATE);
                pref.edit().putString("Auth_token", jsonObject.getString("Auth_token")).apply();
                activity.pendingResponse = jsonObject;
                activity.awaitingResponse = true;
                activity.responseHandler.postDelayed(new SendEmptyMessageRunnable(activity), 10000L);
            } else {
                RecognizeV2Activity.showAlert(handler.activity, "USER NOT FOUND ALERT!!", "No scan results found with this face, please try again");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(handler.activity, "Parse Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
