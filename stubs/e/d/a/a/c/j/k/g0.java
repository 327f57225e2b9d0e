// Stand-in for a registration's methods: a registers the listener.
package e.d.a.a.c.j.k;

public final class g0 {
    public final m a;

    public g0(m register, r unregister, Runnable onRelease) {
        a = register;
    }
}
