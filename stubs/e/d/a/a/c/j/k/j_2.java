// Stand-in for a listener holder: the looper its listener is called on (a) and its key (c).
package e.d.a.a.c.j.k;

import android.os.Looper;

public final class j_2<L> {
    public final Looper a;
    public final a<L> c;

    public j_2(Looper looper, L listener, String type) {
        a = looper;
        c = new a<>();
    }

    // The key that names this holder's registration.
    public static final class a<L> {
    }
}
