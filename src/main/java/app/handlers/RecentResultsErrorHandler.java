/*
 * An error callback for RecentResultsActivity. It closes any open progress dialog, shows the error
 * message as a short toast and finishes the activity.
 */
package app.handlers;

import android.widget.Toast;

import com.fenrevan.ml.RecentResultsActivity;

public final class RecentResultsErrorHandler implements g.a.l.b {
    public final RecentResultsActivity activity;

    public RecentResultsErrorHandler(RecentResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        Throwable error = (Throwable)result;
        // The null check lets an error that arrives before the dialog was created still show its
        // toast and close the screen.
        if(this.activity.progressDialog != null)
            this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
