// Stand-in for the location settings request; the check answers from the providers' state, so it
// keeps nothing of the requests.
package e.d.a.a.h;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class d_2 {
    public d_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object unused) {
    }
}
