// Stand-in for the unregister work of a location registration; the app stops updates through
// a.d(callback), so it only has to exist.
package e.d.a.a.h;

public final class j_2 {
    public j_2(a client, e.d.a.a.c.j.k.j_2<?> holder) {
    }
}
