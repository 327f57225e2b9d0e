/*
 * Starts LoginActivity's login when Enter is pressed in the watched view, and reports that key
 * event as handled.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.View;

import com.fenrevan.ml.LoginActivity;

import java.util.Objects;

public final class LoginKeyListener implements View.OnKeyListener {
    public final LoginActivity activity;

    public LoginKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        Objects.requireNonNull(activity);
        boolean handled = false;

        // Only ACTION_DOWN counts, so the matching key-up does not call login again; other keys
        // return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.login();
            handled = true;
        }

        return handled;
    }
}
