// Stand-in for the HTTP call: v(f_2) runs it in the background, cancel() stops it.
package i;

public interface e_2 {
    void v(f_2 callback);

    void cancel();
}
