// Stand-in for AndroidX's DialogFragment: showing it runs the subclass's lifecycle hooks and puts
// the view from F into a framework Dialog held in b0.
package d.l.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c {
    public Bundle f;
    public Dialog b0;
    public boolean Y = true;
    public boolean C;
    public boolean c0;
    private Context context;

    public void Y(Bundle arguments) {
        f = arguments;
    }

    // The tag is not kept: the host is the activity itself (see d.b.c.h_2.n()).
    public void d0(Activity manager, String tag) {
        context = manager;
        D(manager);
        E(null);
        b0 = new Dialog(manager);
        b0.setCancelable(Y);
        View view = F(b0.getLayoutInflater(), null, null);
        if (view != null) {
            b0.setContentView(view);
        }
        B(null);
        N();
    }

    public Context j() {
        return context;
    }

    public void D(Context context) {
    }

    public void E(Bundle savedInstanceState) {
    }

    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void B(Bundle savedInstanceState) {
    }

    public void N() {
    }
}
