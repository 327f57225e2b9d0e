// Stand-in holding the on-release hook of a registration, which has nothing to do here.
package e.d.a.a.c.j.k;

public final class i0 {
    public static final Runnable b = () -> { };
}
