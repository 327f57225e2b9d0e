// Stand-in for AndroidX's AppCompatActivity: a framework Activity that is its own fragment host
// and hands the base back handling to the framework through `f`.
package d.b.c;

import android.app.Activity;

public class h_2 extends Activity {
    public final BackDispatcher f = new BackDispatcher();

    // The dialog fragments shown from this screen attach to the activity itself.
    public Activity n() {
        return this;
    }

    public class BackDispatcher {
        // Runs Activity.onBackPressed directly, so a subclass's override may call a() without looping.
        public void a() {
            h_2.super.onBackPressed();
        }
    }
}
