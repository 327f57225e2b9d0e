/*
 * Handles a BaseResponse for EmpAadharActivity after hiding its progress display. Trained yes
 * unchecks the skip box and shows Message in an OK dialog. Trained no reveals the action button
 * and then either offers the image source choice or, with autoSubmit set, clicks that button at
 * once.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.fenrevan.ml.EmpAadharActivity;
import com.fenrevan.ml.model.BaseResponse;
import com.successmetric.R;

public final class EmpAadharSuccessHandler implements g.a.l.b {
    public final EmpAadharActivity activity;

    public final boolean autoSubmit;

    public EmpAadharSuccessHandler(EmpAadharActivity activity, boolean autoSubmit) {
        this.activity = activity;
        this.autoSubmit = autoSubmit;
    }

    @Override
    public final void a(Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        activity.dismissProgress();

        // The match ignores case. Any other Trained value does nothing beyond hiding progress, and
        // a null Trained throws.
        if (baseResponse.Trained.equalsIgnoreCase("yes")) {
            activity.skipAadharCheckBox.setChecked(false);
            AlertDialog d = new AlertDialog.Builder(activity)
                    .setTitle("EMPLOYEE EXIST!!")
                    .setMessage(baseResponse.Message)
                    .setPositiveButton("OK", new ActivityDialogClickListener(activity, null))
                    .create();
            d.show();
        } else if (baseResponse.Trained.equalsIgnoreCase("no")) {
            activity.findViewById(R.id.btnAction).setVisibility(View.VISIBLE);
            if (!autoSubmit) {
                activity.showImageSourceDialog();
            } else {
                activity.findViewById(R.id.btnAction).performClick();
            }
        }
    }
}
