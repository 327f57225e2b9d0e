// Stand-in for the vision library's largest-face processor: hands the largest face of each
// detection set to the tracker.
package e.d.a.a.l.g;

public class e_2 {
    private final e.d.a.a.l.e_2 tracker;

    public e_2(e.d.a.a.l.b detector, e.d.a.a.l.e_2 tracker) {
        this.tracker = tracker;
    }

    public void a(e.d.a.a.l.b.a detections) {
        b largest = null;
        for (Object item : detections.a) {
            b face = (b) item;
            if (largest == null || face.c * face.d > largest.c * largest.d) {
                largest = face;
            }
        }
        if (largest != null) {
            tracker.a(detections, largest);
        }
    }
}
