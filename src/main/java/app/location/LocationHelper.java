/*
 * The constructor gathers what a location settings check needs from a context. It fetches the
 * LocationManager system service, creates an h_2 from the context and configures a
 * LocationRequest. It then wraps that one request in a d_2, along with two false flags and null.
 * All fields are public, so the listeners here read context directly.
 */
package app.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import e.d.a.a.h.h_2;

import java.util.ArrayList;

public class LocationHelper {

    public interface LocationUpdateListener {
        /**
         * LocationResultListener calls this with true once the check succeeds.
         */
        void requestLocation(boolean enabled);
    }

    public Context context;
    public h_2 settingsClient;
    public e.d.a.a.h.d_2 settingsRequest;
    public LocationManager locationManager;

    public LocationRequest locationRequest;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        settingsClient = new h_2(context);

        locationRequest = new LocationRequest();
        locationRequest.j = true;
        locationRequest.d(100);
        locationRequest.b(10000);
        long millis = 2000;
        LocationRequest.j(millis);
        locationRequest.e_4 = true;
        // The same 2000 millisecond value is passed to the static LocationRequest.j and then
        // stored in field d.
        locationRequest.d = millis;

        ArrayList<LocationRequest> requests = new ArrayList<>();
        // The request was constructed just above, so the list always holds exactly one element.
        if (locationRequest != null) requests.add(locationRequest);

        settingsRequest = new e.d.a.a.h.d_2(requests, false, false, null);
    }

}
