// Stand-in for the image picker's builder: starts the picker activity (ImagePickerActivity) for a
// result; the caller reads "extra.file_path" (or "extra.error" with result code 64) from it.
package e.c.a.a;

import android.app.Activity;
import android.content.Intent;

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
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra("source", a_4).putExtra("maxWidth", e_4).putExtra("maxHeight", d);
        activity.startActivityForResult(intent, 1);
    }
}
