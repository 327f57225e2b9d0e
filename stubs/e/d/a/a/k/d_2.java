// Stand-in for the task success listener.
package e.d.a.a.k;

public interface d_2<T> {
    void a(T result);
}
