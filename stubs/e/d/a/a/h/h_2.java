// Stand-in for the location settings client.
package e.d.a.a.h;

import android.content.Context;

public final class h_2 extends e.d.a.a.c.j.c {
    public h_2(Context context) {
        super(context);
    }
}
