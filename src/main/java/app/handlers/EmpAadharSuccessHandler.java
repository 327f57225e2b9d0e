package app.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.fenrevan.ml.EmpAadharActivity;
import com.fenrevan.ml.model.BaseResponse;
import com.successmetric.R;

/**
 * Handles the BaseResponse for EmpAadharActivity. The progress indicator is dismissed on every
 * path.
 */
public final class EmpAadharSuccessHandler implements g.a.l.b {
    public final EmpAadharActivity activity;

    public final boolean autoSubmit;

    public EmpAadharSuccessHandler(EmpAadharActivity activity, boolean autoSubmit) {
        this.activity = activity;
        this.autoSubmit = autoSubmit;
    }

    @Override
    public final void a(Object response) {
        EmpAadharActivity $this = this.activity;
        boolean autoSubmit = this.autoSubmit;
        BaseResponse baseResponse = (BaseResponse) response;
        $this.dismissProgress();

        // Trained is compared ignoring case. Any value other than "yes" or "no" leaves the screen
        // as it is, and a null Trained throws.
        if (baseResponse.Trained.equalsIgnoreCase("yes")) {
            $this.skipAadharCheckBox.setChecked(false);
            AlertDialog d = new AlertDialog.Builder($this)
                    .setTitle("EMPLOYEE EXIST!!")
                    .setMessage(baseResponse.Message)
                    .setPositiveButton("OK", new ActivityDialogClickListener($this, null))
                    .create();
            d.show();
        } else if (baseResponse.Trained.equalsIgnoreCase("no")) {
            $this.findViewById(R.id.btnAction).setVisibility(View.VISIBLE);
            // autoSubmit skips the image-source dialog and clicks btnAction directly, which was
            // made visible just above.
            if (!autoSubmit) {
                $this.showImageSourceDialog();
            } else {
                $this.findViewById(R.id.btnAction).performClick();
            }
        }
    }
}
