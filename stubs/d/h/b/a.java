// Stand-in for AndroidX's ActivityCompat permission request: the framework answers through the
// activity's onRequestPermissionsResult.
package d.h.b;

import android.app.Activity;

public class a {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
