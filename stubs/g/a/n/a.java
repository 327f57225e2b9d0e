// Stand-in for Rx's Schedulers: background schedulers.
package g.a.n;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class a {
    public static final Scheduler a_4 = Schedulers.io();
    public static final Scheduler b = Schedulers.computation();
}
