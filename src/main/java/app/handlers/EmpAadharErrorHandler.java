package app.handlers;

import android.widget.Toast;

import com.fenrevan.ml.EmpAadharActivity;

/**
 * Hides progress and shows the throwable's message, which reads "Status : null" when there is
 * none.
 */
public final class EmpAadharErrorHandler implements g.a.l.b {
    public final EmpAadharActivity activity;

    public EmpAadharErrorHandler(EmpAadharActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object throwable) {
        EmpAadharActivity empAadharActivity = this.activity;
        Throwable th = (Throwable) throwable;
        empAadharActivity.dismissProgress();
        Toast.makeText(empAadharActivity, "Status : " + th.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
