// Stand-in for Room's migration: moves a database file from one schema version to the next.
package d.q.l;

public abstract class a {
    public final int from;
    public final int to;

    public a(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public abstract void a(d.s.a.b db);
}
