// Stand-in for a services API descriptor; d_2.c is its "no options" type.
package e.d.a.a.c.j;

public final class a<O> {
    public interface d_2 {
        interface c {
        }
    }
}
