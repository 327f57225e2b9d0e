// Stand-in for the resolvable API exception: its status carries a resolution the user can start.
package e.d.a.a.c.j;

import com.google.android.gms.common.api.Status;

public final class g_2 extends b {
    public g_2(Status status) {
        super(status);
    }
}
