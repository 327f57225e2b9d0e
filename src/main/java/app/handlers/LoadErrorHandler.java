/*
 * An error callback for MainActivity loads. It closes the progress dialog if one exists, shows the
 * error's message as a short toast and finishes the activity, so a failed load always ends this
 * screen.
 */
package app.handlers;

import android.widget.Toast;

import com.fenrevan.ml.MainActivity;

public final class LoadErrorHandler implements g.a.l.b {

    public final MainActivity activity;

    public LoadErrorHandler(MainActivity activity) { this.activity = activity; }

    @Override
    public final void a(Object e) {
        Throwable error = (Throwable)e;
        if(this.activity.progressDialog != null)
            this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
