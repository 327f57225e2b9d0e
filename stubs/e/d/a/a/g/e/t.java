// Stand-in for the internal location request the app wraps its LocationRequest in (a).
package e.d.a.a.g.e;

import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

public final class t {
    public static final List<Object> m = Collections.emptyList();

    public final LocationRequest a;

    public t(LocationRequest request, List<?> clients, String tag, boolean hideFromAppOps,
            boolean forceCoarse, boolean exemptFromThrottle, String moduleId, boolean bypass,
            boolean waitForAccurate, String contextAttribution, long maxUpdateAge) {
        a = request;
    }
}
