// Stand-in for the vision library's tracker: receives one detected item per detection set.
package e.d.a.a.l;

public abstract class e_2 {
    public abstract void a(b.a detections, Object item);
}
