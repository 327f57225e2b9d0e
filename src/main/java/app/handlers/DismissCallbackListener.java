/*
 * Dialog button handler that closes the dialog and then notifies the optional callback; a null
 * callback just skips that notification.
 */
package app.handlers;

import android.content.DialogInterface;

import app.location.DataChangedListener;

public final class DismissCallbackListener implements DialogInterface.OnClickListener {
    public final DataChangedListener callback;

    public DismissCallbackListener(DataChangedListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback != null) {
            callback.onDataChanged();
        }
    }
}
