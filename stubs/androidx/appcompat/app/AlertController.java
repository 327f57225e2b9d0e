// Stand-in for AndroidX's AlertController: only its params holder `b` (title, list items, item
// click listener) is used.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class b {
        public CharSequence d;
        public CharSequence[] m;
        public DialogInterface.OnClickListener o;
    }
}
