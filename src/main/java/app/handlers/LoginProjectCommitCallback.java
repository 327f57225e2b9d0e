/*
 * When notified, removes the saved project from the LoginCreds preferences and then starts
 * MainActivity.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;

import com.fenrevan.ml.LoginActivity;
import com.fenrevan.ml.MainActivity;
import app.location.DataChangedListener;

import java.util.Objects;

public class LoginProjectCommitCallback implements DataChangedListener {
    public final LoginActivity activity;

    public LoginProjectCommitCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        // commit writes to disk synchronously on the calling thread before MainActivity starts,
        // and its success result is ignored.
        this.activity.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE).edit().putString("project", null).commit();
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
