/*
 * A click listener for a logout dialog. It clears every value in the LoginCreds preferences and
 * then finishes MainActivity.
 */
package app.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fenrevan.ml.MainActivity;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public LogoutDialogListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE).edit();
        editor.clear();
        // commit writes synchronously, so the cleared credentials are stored before the activity
        // finishes.
        editor.commit();
        this.activity.finish();
    }
}
