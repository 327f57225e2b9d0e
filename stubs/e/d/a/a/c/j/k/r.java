// Stand-in for an unregister-listener method: a is the key of the listener it releases.
package e.d.a.a.c.j.k;

public abstract class r {
    public final j_2.a<?> a;

    protected r(j_2.a<?> key) {
        a = key;
    }
}
