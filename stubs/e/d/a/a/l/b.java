// Stand-in for the vision library's detector base: detects items in a frame and hands each
// detection set to the processor set in {@code b}.
package e.d.a.a.l;

import java.util.List;

public abstract class b {
    public final Object a = new Object();
    public e.d.a.a.l.g.e_2 b;

    public abstract List<?> a(d_2 frame);

    /** Called by the camera source for each frame. */
    public void c(d_2 frame) {
        a detections = new a(a(frame));
        synchronized (a) {
            if (b != null) {
                b.a(detections);
            }
        }
    }

    public static class a {
        public final List<?> a;

        public a(List<?> items) {
            this.a = items;
        }
    }
}
