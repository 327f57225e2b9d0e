/*
 * A success callback for the login request. It closes the progress message and, when Status equals
 * success ignoring case, saves several values to the LoginCreds preferences: the typed employee id
 * and password, the returned username, designation and token, and a radius. It then asks for
 * location permission. Any other status shows an invalid-login alert instead.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.fenrevan.ml.LoginActivity;
import com.fenrevan.ml.model.Login;

public final class LoginResultHandler implements g.a.l.b {

    public final LoginActivity activity;

    public LoginResultHandler(LoginActivity activity) { this.activity = activity; }

    @Override
    public final void a(Object result) {
        Login login = (Login) result;
        this.activity.dismissProgress();
        Log.d("Result", login.toString());
        if (login.Status.equalsIgnoreCase("success")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("LoginCreds",
                    Context.MODE_PRIVATE).edit();
            editor.putString("employeeId", activity.userNameInput.getText().toString().trim());
            editor.putString("password", activity.passwordInput.getText().toString().trim());
            editor.putString("username", login.Username);
            editor.putString("designation", login.Designation);

            editor.putString("Auth_token", login.Auth_token);
            // When the server sends no radius, the string 2000 is saved. That is the same default
            // ProjectFilterHandler uses when it parses the value back.
            editor.putString("Radius", login.Radius == null ? "2000" : login.Radius);
            editor.apply();
            Toast.makeText(activity, login.Message, Toast.LENGTH_SHORT).show();
            // apply writes to disk later, but the in-memory preferences already hold the new
            // values when checkLocationPermission runs.
            activity.checkLocationPermission();
        } else {
            activity.showAlertDialog("INVALID LOGIN!!", "Invalid username or password", null);
        }
    }
}
