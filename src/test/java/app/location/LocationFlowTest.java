/*
 * Drives LoginActivity's location request under Robolectric, with location permissions granted,
 * location enabled and the test Backend started before each test and stopped after. One test
 * checks that the first reported location removes the update listeners. The other checks that the
 * settings check asks the network provider when GPS is off, and starts a resolution and the
 * location settings screen once both providers are off. Each step idles the main looper so queued
 * callbacks run before the asserts.
 */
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

import com.fenrevan.ml.LoginActivity;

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

/** The location step's other paths (LoginJobTest covers a last known location at login and the projects it brings). */
@RunWith(RobolectricTestRunner.class)
public class LocationFlowTest {
    private Application app;
    private LoginActivity activity;
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so its setup already sees both permissions.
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

    @Test
    public void reportedLocationStopsTheUpdates() throws Exception {
        Backend.login(activity);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new LocationPermissionCallback(activity).requestLocation(true);
        shadowOf(Looper.getMainLooper()).idle();
        // A GPS listener must be in place before the location is simulated, or the empty check
        // below would pass without any removal.
        assertFalse(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());

        Location location = new Location(LocationManager.GPS_PROVIDER);
        locations.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        // The check covers every provider, so after one report no listener is left on any of them.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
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

        // With both providers off, the same request now fails the settings check.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        activity.requestLocationUpdates();
        shadowOf(Looper.getMainLooper()).idle();

        // Only a RESOLUTION_REQUIRED failure makes LocationSettingsFailureListener start this.
        ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(resolution);
        // Pins the request code the screen passes, and, below, that the location source settings
        // screen was started beside the resolution.
        assertEquals(1000, resolution.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(app).getNextStartedActivity().getAction());
    }
}
