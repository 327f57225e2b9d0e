/*
 * Dialog button handler that closes the dialog and then, when a callback was supplied, tells that
 * callback the data changed.
 */
package app.handlers;

import android.content.DialogInterface;

import com.fenrevan.ml.EmpAadharActivity;
import app.location.DataChangedListener;

public class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final DataChangedListener callback;

    public ActivityDialogClickListener(EmpAadharActivity activity, DataChangedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null callback is allowed, and the dialog then only closes.
        if (callback != null) {
            callback.onDataChanged();
        }
    }
}
