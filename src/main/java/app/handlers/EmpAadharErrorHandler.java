/*
 * Error handler for an EmpAadharActivity request. It takes the throwable, hides the progress
 * display and shows the throwable's message in a short toast prefixed with Status.
 */
package app.handlers;

import android.widget.Toast;

import com.fenrevan.ml.EmpAadharActivity;

public final class EmpAadharErrorHandler implements g.a.l.b {
    public final EmpAadharActivity activity;

    public EmpAadharErrorHandler(EmpAadharActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object throwable) {
        Throwable th = (Throwable) throwable;
        activity.dismissProgress();
        Toast.makeText(activity, "Status : " + th.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
