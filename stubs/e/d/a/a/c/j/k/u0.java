// Stand-in for a listener registration in flight: its methods (a) and the task source (b) it settles.
package e.d.a.a.c.j.k;

public final class u0 {
    public final g0 a;
    public final e.d.a.a.k.g_2<Void> b;

    public u0(g0 methods, e.d.a.a.k.g_2<Void> source) {
        a = methods;
        b = source;
    }
}
