package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.fenrevan.ml.RecognizeV2Activity;

import java.io.IOException;

public class RecognizeCallHandler implements i.f_2 {
    public final RecognizeV2Activity activity;

    public RecognizeCallHandler(RecognizeV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i.e_2 call, i.h0 response) {
        activity.progressDialog.dismiss();
        activity.runOnUiThread(new UserFoundRunnable(this, response));
    }

    @Override
    public void b(i.e_2 call, final IOException e) {
        activity.progressDialog.dismiss();
        i.m0.f.e_2 c = (i.m0.f.e_2) call;
        c.cancel();
        Log.d("FAIL", e.getMessage());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Failed to Connect to Server. Please Try Again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
