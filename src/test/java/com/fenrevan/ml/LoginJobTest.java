/*
 * Drives the login screen end to end against a backend server started on loopback for each test.
 * The first test runs the whole path: the required-field check, a refused and then an accepted
 * login, the fine-location request, the project fetch, the picker's search and the move to
 * MainActivity. The other tests cover an unreachable server, a coarse-only permission answer, and
 * the radius rules. For the radius rules, the test sets the coordinates directly and calls the
 * filter and selection steps itself. Backend.until runs the main looper until a condition holds or
 * ten seconds pass, so answers that arrive later are delivered before the following assertions
 * run.
 */
package com.fenrevan.ml;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.handlers.ProjectFilterHandler;
import com.fenrevan.ml.db.tables.Project;
import com.successmetric.R;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.Backend;

/** The launcher's job: log in, find the location, fetch and pick a project in range, go on. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * Each test gets a new server loaded from the seed file, so logins and records made by one
     * test are not seen by the next.
     */
    @Before
    public void startServer() throws Exception {
        Backend.start();
    }

    /**
     * Stopping also drops the app's static API client and database, so the next test's activity
     * builds them again against the new server's port.
     */
    @After
    public void stopServer() {
        Backend.stop();
    }

    @Test
    public void newUserLogsInAndPicksTheProjectAtHand() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before they are looked up.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        var locations = shadowOf(activity.getSystemService(LocationManager.class));
        // Location and the GPS provider are switched on and a fix is queued before any login. From
        // this position, the later filtering keeps only HO01 in range.
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        locations.simulateLocation(here);
        // The login button is taken as the third child of llLogin, so reordering that group would
        // make the clicks below hit another view.
        View login = ((ViewGroup) activity.findViewById(R.id.llLogin)).getChildAt(2);
        // What the HTTP client logs, as the device log would get it.
        List<String> logged = new CopyOnWriteArrayList<>();
        // Collects every message logged under OkHttp's client logger name while the two login
        // attempts run.
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(log);

        // Clicking with both fields empty must put the required-field error on the employee ID
        // box.
        login.performClick();
        assertEquals("* required", String.valueOf(((EditText) activity.findViewById(R.id.empID)).getError()));
        activity.userNameInput.setText("EMP001");
        activity.passwordInput.setText("wrong");
        login.performClick();
        Backend.until(() -> "INVALID LOGIN!!".equals(latestAlertTitle()));
        // OK dismisses the INVALID LOGIN alert, so the next alert lookup does not return it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        activity.passwordInput.setText("pass123");
        login.performClick();
        SharedPreferences prefs = activity.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE);
        // Login counts as done when Auth_token appears in LoginCreds. These are the same file and
        // keys that Backend.login writes directly in the other tests.
        Backend.until(() -> prefs.getString("Auth_token", null) != null);
        assertEquals("EMP001", prefs.getString("employeeId", null));
        // The handler is removed before the checks, so later traffic is not collected.
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(log);
        assertTrue(logged.stream().anyMatch(line -> line.startsWith("--> POST")));
        // At least one request line was logged, but no logged message may contain the password.
        assertTrue(logged.stream().noneMatch(line -> line.contains("pass123")));
        var asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1234, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The permission is granted in the application's shadow as well as in the result array, so
        // any permission check the activity makes agrees with the callback.
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(1234, asked.requestedPermissions,
                new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});

        View panel = activity.findViewById(R.id.llProject);
        // The wait ends when the project panel is shown. By then the fetched projects have been
        // stored and filtered.
        Backend.until(() -> panel.getVisibility() == View.VISIBLE);
        // All three seeded projects are stored locally in id order, while only HO01 lies within
        // range and reaches allProjects.
        assertEquals("HO01 WF02 EC03", DatabaseUtils.stringForQuery(((d.s.a.f.a) AppLoader.database.c_3.b()).b,
                "SELECT group_concat(ProjectCode, ' ') FROM (SELECT ProjectCode FROM Project ORDER BY id)", null));
        assertEquals(List.of("HO01"), activity.allProjects.stream().map(p -> p.ProjectCode).toList());

        activity.findViewById(R.id.spnProjects).performClick();
        var picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.etSerach)).setText("head");
        // Typing "head" leaves one row, and the pick below shows the name Head Office, so the
        // search matches names regardless of case.
        ViewGroup rows = picker.findViewById(R.id.rvProjects);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.tvTitle).performClick();
        // The simulated position lies inside HO01's radius, so the pick is accepted: a success
        // toast appears, the spinner shows the name, and the picker closes.
        assertEquals("Success!!, You are in project location", ShadowToast.getTextOfLatestToast());
        assertEquals("Head Office", activity.projectSpinner.getText().toString());
        assertFalse(picker.isShowing());

        ((ViewGroup) panel).getChildAt(1).performClick();
        // The panel's second child, clicked to continue, saves the picked project's code and
        // starts MainActivity.
        assertEquals("HO01", prefs.getString("project", null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerToastsAndHidesTheProgress() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.server.stop();
        activity.userNameInput.setText("EMP001");
        activity.passwordInput.setText("pass123");
        ((ViewGroup) activity.findViewById(R.id.llLogin)).getChildAt(2).performClick();
        Backend.until(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void coarseLocationAloneStartsTheLocationSearch() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(1234, new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {PERMISSION_DENIED, PERMISSION_GRANTED});
        assertNotNull(activity.locationClient);
    }

    @Test
    public void radiusRulesDecideWhichProjectsShowAndWhichPickPasses() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Setting the coordinates directly skips the permission and location flow.
        activity.latitude = 12.9716;
        activity.longitude = 77.5946;
        SharedPreferences prefs = activity.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE);
        // HO01 is saved as the current project so that the refused pick below can be seen clearing
        // it.
        prefs.edit().putString("Radius", "1000").putString("project", "HO01").commit();

        // The saved radius (1000 m), not the 2000 m default, decides: ~500 m stays, ~1500 m goes.
        Project near = project("Near", 12.9761);
        // Both projects share the test's longitude. Far is 12.9851 − 12.9716 = 0.0135° north,
        // about 0.0135 × 111 km ≈ 1500 m. Near is 0.0045°, about 500 m.
        Project far = project("Far", 12.9851);
        new ProjectFilterHandler(activity, List.of(near, far)).a("DONE");
        assertEquals(List.of(near), activity.allProjects);
        // With only Far given, nothing is in range, and the no-projects alert appears instead.
        new ProjectFilterHandler(activity, List.of(far)).a("DONE");
        assertEquals("NO PROJECTS FOUND!!", latestAlertTitle());

        // Just outside its own radius: refused, and OK clears the saved project and opens MainActivity.
        double distance = activity.distanceMeters(12.9716, 77.5946, near.Latitude, near.Longitude);
        // The radius is taken from the same distanceMeters figure minus 0.01 m, which puts the
        // pick just outside the bound without hard-coding a distance.
        near.radius = distance - 0.01;
        activity.onProjectSelected(near);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("LOCATION MISMATCH ALERT!!", latestAlertTitle());
        // The expected message formats the distance with two decimals using the same format call,
        // so the rounding matches.
        assertEquals("You are " + String.format("%.2f", distance) + " mtrs away from the Near project location",
                shadowOf(alert).getMessage().toString());
        // A refused pick leaves selectedProject unset.
        assertNull(activity.selectedProject);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by OK: dismissing the alert, removing the
        // saved project and starting MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertNull(prefs.getString("project", null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The bound is inclusive: a radius equal to the distance passes.
        near.radius = distance;
        activity.onProjectSelected(near);
        assertSame(near, activity.selectedProject);
    }

    /**
     * String.valueOf turns a missing title into the text "null" rather than failing.
     */
    private static String latestAlertTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    /**
     * Only the name and coordinates are set, on the test's own longitude, so a project's distance
     * depends on latitude alone.
     */
    private static Project project(String name, double latitude) {
        Project p = new Project();
        p.Project = name;
        p.Latitude = latitude;
        p.Longitude = 77.5946;
        return p;
    }
}
