// Stand-in for Rx's Consumer.
package g.a.l;

public interface b {
    void a(Object value);
}
