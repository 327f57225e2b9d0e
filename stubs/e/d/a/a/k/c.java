// Stand-in for the task failure listener.
package e.d.a.a.k;

public interface c {
    void a(Exception failure);
}
