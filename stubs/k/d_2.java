// Stand-in for the REST client's callback: b() gets the answer, a() the failure.
package k;

public interface d_2<T> {
    void b(b<T> call, b0<T> response);

    void a(b<T> call, Throwable t);
}
