// Stand-in for RxAndroid's main-thread scheduler: runs work on the main Looper.
package g.a.i.a;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class a {
    public static Scheduler a() {
        Handler main = new Handler(Looper.getMainLooper());
        return Schedulers.from(main::post);
    }
}
