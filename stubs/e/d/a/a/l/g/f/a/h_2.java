// Stand-in for the vision library's face detector options; {@code f} turns eye classification on.
package e.d.a.a.l.g.f.a;

public class h_2 {
    public int b;
    public int c_3;
    public int d;
    public boolean e_4;
    public boolean f;
    public float g;
}
