// Stand-in for the built unregister method (the app stops updates through e.d.a.a.h.a.d instead).
package e.d.a.a.c.j.k;

public final class l0 extends r {
    public l0(n<?> builder, j_2.a<?> key) {
        super(key);
    }
}
