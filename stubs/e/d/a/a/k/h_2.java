// Stand-in for the task executors: a runs listeners on the main looper.
package e.d.a.a.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class h_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
