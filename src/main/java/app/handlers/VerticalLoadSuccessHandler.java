/*
 * A success callback for the remote vertical request. It closes any progress dialog, appends the
 * response's vertical names to verticalNames and refreshes the adapter.
 */
package app.handlers;

import com.fenrevan.ml.MainActivity;
import com.fenrevan.ml.model.VerticalResponse;

public final class VerticalLoadSuccessHandler implements g.a.l.b {

    public final MainActivity activity;

    public VerticalLoadSuccessHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        VerticalResponse response = (VerticalResponse)result;
        if(this.activity.progressDialog != null)
            this.activity.progressDialog.dismiss();
        // The names are appended, so any entries already in verticalNames stay ahead of them.
        this.activity.verticalNames.addAll(response.vertical);
        this.activity.verticalAdapter.notifyDataSetChanged();
    }
}
