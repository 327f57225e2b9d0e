// Stand-in for the services' API exception: a failed call with its status.
package e.d.a.a.c.j;

import com.google.android.gms.common.api.Status;

public class b extends Exception {
    public final Status b;

    public b(Status status) {
        super("status " + status.c_3);
        b = status;
    }
}
