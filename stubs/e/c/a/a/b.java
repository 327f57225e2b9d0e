// Stand-in for the image picker's builder: starts the platform's camera or gallery pick for a
// result; the caller reads "extra.file_path" (or "extra.error" with result code 64) from it.
package e.c.a.a;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class b {
    public e.c.a.a.d.a a_4;
    public boolean c;
    public long f;
    public int d;
    public int e_4;
    private final Activity activity;

    public b(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        Intent intent = a_4 == e.c.a.a.d.a.CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, 1);
    }
}
