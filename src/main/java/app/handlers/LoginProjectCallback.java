/*
 * When notified, clears the saved project in the LoginCreds preferences and starts MainActivity.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenrevan.ml.LoginActivity;
import com.fenrevan.ml.MainActivity;
import app.location.DataChangedListener;

import java.util.Objects;

public class LoginProjectCallback implements DataChangedListener {
    public final LoginActivity activity;

    public LoginProjectCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        SharedPreferences pref = activity.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE);
        // Putting null removes the project key. apply updates memory at once and writes to disk in
        // the background, so MainActivity already sees the key cleared.
        pref.edit().putString("project", null).apply();
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
