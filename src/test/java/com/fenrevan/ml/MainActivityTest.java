/*
 * Checks MainActivity with a session already stored. Backend.login signs in at the new server and
 * writes the employee ID, password, token and project HO01 into LoginCreds, so each test starts
 * past the login screen. The tests cover the verticals fetched from the server and the screens
 * they and the buttons open, the dashboard web view's sign-in, a refused verticals call, a refused
 * dashboard sign-in, and logout.
 */
package com.fenrevan.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.successmetric.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void showsTheProjectVerticalsAndOpensEachScreen() throws Exception {
        // The session must be stored before the activity is built. The other tests change these
        // stored values first and get different outcomes.
        Backend.login(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creating the screen asks for the camera permission.
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No verticals are stored, so they are fetched from the server.
        Backend.until(() -> activity.verticalNames.size() == 3);
        ListView list = activity.findViewById(R.id.lvVerticals);
        // Security is item 1 in the order the server sends the three verticals.
        assertEquals("Security", list.getAdapter().getItem(1));
        ((CheckBox) activity.findViewById(R.id.cbEmpId)).setChecked(true);
        // With the employee ID box checked, tapping Security passes the vertical name and isEmpId
        // true on to VerticalSelectActivity.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerticalSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("Security", pick.getStringExtra("vertical"));
        assertTrue(pick.getBooleanExtra("isEmpId", false));

        activity.onEnrol(null);
        // The action extra is 1 for enrol and 2 for Aadhaar upload. 0 is the fallback when the
        // extra is missing, so a missing extra fails the check.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("action", 0));
        activity.onAadhaarUpload(null);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("action", 0));
        activity.onRecentResults(null);
        assertEquals(RecentResultsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The dashboard's sign-in answer loads its page.
        Backend.until(() -> shadowOf(activity.dashboardWebView).getLastLoadedUrl() != null);
        // After a successful sign-in the page is the dashboard route, and userName holds the
        // stored employee ID.
        assertTrue(shadowOf(activity.dashboardWebView).getLastLoadedUrl().endsWith("/#/dashboard"));
        assertEquals("EMP001", activity.userName);
    }

    @Test
    public void aRefusedVerticalsCallShowsTheServerMessageAndCloses() throws Exception {
        // A stale token makes the server refuse the verticals fetch with 401. The activity toasts
        // the error text and finishes.
        Backend.login(RuntimeEnvironment.getApplication()).edit().putString("Auth_token", "stale").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.until(activity::isFinishing);
        assertEquals("HTTP 401 Invalid Auth_token", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedDashboardSignInSaysSo() throws Exception {
        // A wrong stored password makes the dashboard sign-in fail, which leaves authToken null.
        Backend.login(RuntimeEnvironment.getApplication()).edit().putString("password", "wrong").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.until(() -> "Not a valid user".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.authToken);
    }

    @Test
    public void logoutAsksThenClearsTheSession() throws Exception {
        SharedPreferences prefs = Backend.login(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onLogout(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Logout asks first. Only after OK and a looper idle is employeeId removed and the
        // activity finished.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prefs.getString("employeeId", null));
        assertTrue(activity.isFinishing());
    }
}
