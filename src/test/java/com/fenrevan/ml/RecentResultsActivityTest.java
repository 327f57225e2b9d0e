/*
 * Checks RecentResultsActivity, which lists the latest attendance marks the server holds for the
 * stored session. Backend.mark trains, recognizes and confirms a face through the server API, so
 * the list test gets two marks without going through the camera screens. The second test covers an
 * empty answer and a refused token, each of which closes the screen with a toast.
 */
package com.fenrevan.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.successmetric.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class RecentResultsActivityTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void listsEachRecordedMark() throws Exception {
        Backend.login(RuntimeEnvironment.getApplication());
        Backend.mark("E1", RecognitionJobTest.jpeg(64, 64, 0, 0));   // all light
        Backend.mark("E2", RecognitionJobTest.jpeg(64, 64, 64, 64)); // all dark
        RecentResultsActivity activity = Robolectric.buildActivity(RecentResultsActivity.class).setup().get();
        // The results arrive asynchronously, and the wait ends once both are held.
        Backend.until(() -> activity.results.size() == 2);
        RecyclerView list = activity.findViewById(R.id.rvResults);
        assertEquals(2, list.getChildCount());
        // The first row is E2, which was marked second, so the list runs newest first.
        View newest = list.getChildAt(0);
        assertEquals("E2", text(newest, R.id.tvEmployee));
        // Backend.mark sends Signin 1, which the row shows as IN, and project HO01.
        assertEquals("IN", text(newest, R.id.tvInOut));
        assertEquals("HO01", text(newest, R.id.tvProject));
        assertEquals(activity.results.get(0).DataEntryTime, text(newest, R.id.tvTime));
        // Opening the list leaves the stored token as Backend.login saved it.
        assertEquals(Backend.token, activity.preferences.getString("Auth_token", null));
    }

    @Test
    public void closesWithNoMarksOrARefusal() throws Exception {
        Backend.login(RuntimeEnvironment.getApplication());
        RecentResultsActivity empty = Robolectric.buildActivity(RecentResultsActivity.class).setup().get();
        // The new server has no marks yet, so the screen toasts and finishes.
        Backend.until(empty::isFinishing);
        assertEquals("No data to display", ShadowToast.getTextOfLatestToast());

        // The stale token is written through the first instance's preferences, and the next
        // instance reads it from there.
        empty.preferences.edit().putString("Auth_token", "stale").commit();
        RecentResultsActivity refused = Robolectric.buildActivity(RecentResultsActivity.class).setup().get();
        Backend.until(refused::isFinishing);
        assertEquals("HTTP 401 Invalid Auth_token", ShadowToast.getTextOfLatestToast());
        // The progress dialog is hidden after a refusal too.
        assertFalse(refused.progressDialog.isShowing());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
