// Stand-in for the fused location services' API descriptor.
package e.d.a.a.h;

public final class c {
    public static final e.d.a.a.c.j.a<e.d.a.a.c.j.a.d_2.c> a = new e.d.a.a.c.j.a<>();
}
