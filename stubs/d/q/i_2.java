// Stand-in for Room's pooled query: SQL text and argument count, returned to the pool on release.
package d.q;

import java.util.TreeMap;

public class i_2 {
    public static final TreeMap<Integer, i_2> j = new TreeMap<>();
    public final int capacity;
    public String b;
    public int i;

    public i_2(int capacity) {
        this.capacity = capacity;
    }

    public void d() {
        synchronized (j) {
            j.put(capacity, this);
        }
    }
}
