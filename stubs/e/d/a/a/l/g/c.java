// Stand-in for the vision library's face detector: one face per frame with an image; with
// classification on, both eyes get the frame's mean brightness as their open probability.
package e.d.a.a.l.g;

import android.graphics.Bitmap;
import android.graphics.Color;

import e.d.a.a.l.d_2;

import java.util.ArrayList;
import java.util.List;

public class c extends e.d.a.a.l.b {
    private final e.d.a.a.l.g.f.a.h_2 options;

    public c(e.d.a.a.l.g.f.a.d_2 dependencies, Object unused) {
        this.options = dependencies.b;
    }

    public boolean b() {
        return true;
    }

    @Override
    public List<b> a(d_2 frame) {
        List<b> faces = new ArrayList<>();
        Bitmap image = frame.c;
        if (image == null) {
            return faces;
        }
        b face = new b();
        face.c = image.getWidth();
        face.d = image.getHeight();
        if (options.f) {
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
            double sum = 0;
            for (int p : pixels) {
                sum += 0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p);
            }
            face.e = face.f = (float) (sum / pixels.length / 255.0);
        }
        faces.add(face);
        return faces;
    }
}
