package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.view.View;

import com.fenrevan.ml.LoginActivity;
import com.successmetric.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import app.handlers.LocationPermissionCallback;
import testutil.Backend;

/** The location step's other paths (LoginJobTest covers a last known location at login). */
@RunWith(RobolectricTestRunner.class)
public class LocationFlowTest {
    private Application app;
    private LoginActivity activity;
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void reportedLocationReachesTheLoginScreenAndStopsUpdates() throws Exception {
        Backend.login(activity);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new LocationPermissionCallback(activity).requestLocation(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size() > 0);

        locations.simulateLocation(at(12.9698, 77.7500));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(12.9698, activity.latitude, 1e-9);
        assertEquals(77.7500, activity.longitude, 1e-9);
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        // The job goes on with that location: the Whitefield site's projects panel opens.
        Backend.until(() -> activity.findViewById(R.id.llProject).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSettingsCheckAsksForTheLocationOrStartsItsResolution() {
        // GPS off, network location on: the settings check out and the location is asked for.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        activity.requestLocationUpdates();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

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
