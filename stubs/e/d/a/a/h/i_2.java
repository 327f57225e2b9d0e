// Stand-in for the register work of location updates: requests updates from each enabled provider
// (GPS, network) on the holder's looper, hands each location to the callback, and first delivers
// a last known location if there is one.
package e.d.a.a.h;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.function.BiConsumer;

public final class i_2 implements BiConsumer<e.d.a.a.c.j.c, e.d.a.a.k.g_2<Void>> {
    public final a client;
    public final b callback;
    public final e.d.a.a.g.e.t request;
    public final e.d.a.a.c.j.k.j_2<?> holder;

    public i_2(a client, j_2 unregister, b callback, Object unused, e.d.a.a.g.e.t request,
            e.d.a.a.c.j.k.j_2<?> holder) {
        this.client = client;
        this.callback = callback;
        this.request = request;
        this.holder = holder;
    }

    @Override
    public void accept(e.d.a.a.c.j.c unused, e.d.a.a.k.g_2<Void> source) {
        LocationManager manager = client.locationManager;
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Nothing reaches a callback whose updates were removed meanwhile.
                if (client.updates.get(callback) == this) {
                    callback.a(new LocationResult(Collections.singletonList(location)));
                }
            }
        };
        client.updates.put(callback, listener);
        Location lastKnown = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.isProviderEnabled(provider)) continue;
            manager.requestLocationUpdates(provider, request.a.interval, 0f, listener, holder.a);
            if (lastKnown == null) lastKnown = manager.getLastKnownLocation(provider);
        }
        if (lastKnown != null) {
            Location location = lastKnown;
            new Handler(holder.a).post(() -> listener.onLocationChanged(location));
        }
        source.a.setResult(null);
    }
}
