package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.fenrevan.ml.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import app.handlers.LocationPermissionCallback;

/** The location step of the login job, from the platform's LocationManager to LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LocationFlowTest {
    private Application app;
    private LoginActivity activity;
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void lastKnownLocationReachesTheLoginScreen() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.simulateLocation(at(12.9716, 77.5946));

        new LocationPermissionCallback(activity).requestLocation(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(12.9716, activity.latitude, 1e-9);
        assertEquals(77.5946, activity.longitude, 1e-9);
    }

    @Test
    public void reportedLocationReachesTheLoginScreenAndStopsUpdates() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new LocationPermissionCallback(activity).requestLocation(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size() > 0);

        locations.simulateLocation(at(28.6139, 77.2090));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(28.6139, activity.latitude, 1e-9);
        assertEquals(77.2090, activity.longitude, 1e-9);
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locationOffStartsTheSettingsResolution() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        activity.requestLocationUpdates();
        shadowOf(Looper.getMainLooper()).idle();

        // Only a RESOLUTION_REQUIRED failure makes LocationSettingsFailureListener start this.
        ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(resolution);
        assertEquals(1000, resolution.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(app).getNextStartedActivity().getAction());
    }
}
