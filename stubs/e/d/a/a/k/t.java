// Stand-in for a task-side constant the app reads and ignores.
package e.d.a.a.k;

public final class t {
    public static final int a = 0;
}
