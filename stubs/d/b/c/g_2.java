// Stand-in for AndroidX's AlertDialog: its builder collects AlertController params and shows a
// framework AlertDialog built from them.
package d.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class g_2 {
    public static class a {
        public final AlertController.b a = new AlertController.b();
        public final Context context;

        public a(Context context) {
            this.context = context;
        }

        public AlertDialog b() {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(a.d)
                    .setItems(a.m, a.o)
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
