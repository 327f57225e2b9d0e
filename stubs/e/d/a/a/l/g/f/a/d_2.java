// Stand-in for the vision library's face detector dependencies: the context and the options.
package e.d.a.a.l.g.f.a;

import android.content.Context;

public class d_2 {
    public final Context a;
    public final h_2 b;

    public d_2(Context context, h_2 options) {
        this.a = context;
        this.b = options;
    }
}
