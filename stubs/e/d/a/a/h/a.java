// Stand-in for the fused location client: its registrations hand on to LocationManager, and
// d(callback) (removeLocationUpdates) stops the callback's updates.
package e.d.a.a.h;

import android.app.Activity;
import android.location.LocationListener;

import java.util.HashMap;
import java.util.Map;

public final class a extends e.d.a.a.c.j.c {
    public final Map<b, LocationListener> updates = new HashMap<>();

    public a(Activity activity) {
        super(activity);
    }

    public void d(b callback) {
        LocationListener listener = updates.remove(callback);
        if (listener != null) locationManager.removeUpdates(listener);
    }
}
