// Stand-in for AndroidX's ContextCompat permission check: asks the framework context.
package d.h.c;

import android.content.Context;

public class a {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
