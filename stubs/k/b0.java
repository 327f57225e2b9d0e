// Stand-in for the REST client's response: b is the parsed body.
package k;

public class b0<T> {
    public final T b;

    public b0(T body) {
        this.b = body;
    }
}
