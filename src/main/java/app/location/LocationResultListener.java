package app.location;

public class LocationResultListener implements e.d.a.a.k.d_2<e.d.a.a.h.e_2> {

    public final LocationHelper.LocationUpdateListener listener;

    public LocationResultListener(LocationHelper helper, LocationHelper.LocationUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * The location settings check out, so the stored listener asks for the location.
     */
    @Override
    public void a(e.d.a.a.h.e_2 response) {
        listener.requestLocation(true);
    }
}
