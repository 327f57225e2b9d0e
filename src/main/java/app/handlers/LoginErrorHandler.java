/*
 * Failure handler for LoginActivity requests. It prints the stack trace, hides the progress
 * display, logs the message under the Error tag and shows a generic retry toast.
 */
package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.fenrevan.ml.LoginActivity;

import java.util.Objects;

public final class LoginErrorHandler implements g.a.l.b {
    public final LoginActivity activity;

    public LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object throwable) {
        Throwable th = (Throwable) throwable;
        Objects.requireNonNull(activity);
        
        th.printStackTrace();
        activity.dismissProgress();
        // String.valueOf turns a null message into the text null.
        Log.d("Error", String.valueOf(th.getMessage()));
        Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
    }
}
