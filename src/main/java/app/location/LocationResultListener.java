package app.location;

public class LocationResultListener implements e.d.a.a.k.d_2<e.d.a.a.h.e_2> {

    public final LocationHelper.LocationUpdateListener listener;

    public LocationResultListener(LocationHelper helper, LocationHelper.LocationUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing with a result; the stored listener is not called here.
     */
    @Override
    public void a(e.d.a.a.h.e_2 response) {

    }
}
