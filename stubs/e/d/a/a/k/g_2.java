// Stand-in for the task completion source: the side that settles the task it hands out.
package e.d.a.a.k;

public final class g_2<T> {
    public final s<T> a = new s<>();
}
