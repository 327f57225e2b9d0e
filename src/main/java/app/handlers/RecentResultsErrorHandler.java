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
        if(this.activity.loadingDialog != null)
            this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
