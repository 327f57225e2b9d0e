// Stand-in for the vision library's frame: size metadata in {@code a} and the image in {@code c}.
package e.d.a.a.l;

import android.graphics.Bitmap;

public class d_2 {
    public a a = new a();
    public Bitmap c;

    public d_2(Object unused) {
    }

    public static class a {
        public int a;
        public int b;
    }
}
