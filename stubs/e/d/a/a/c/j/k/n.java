// Stand-in for the listener-registration builder: register work (a), unregister work (b),
// listener holder (c) and method key (d).
package e.d.a.a.c.j.k;

import e.d.a.a.c.j.c;

import java.util.function.BiConsumer;

public final class n<L> {
    public BiConsumer<c, e.d.a.a.k.g_2<Void>> a;
    public e.d.a.a.h.j_2 b;
    public j_2<L> c;
    public int d;

    public n(Object unused) {
    }
}
