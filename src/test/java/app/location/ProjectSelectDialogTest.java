/*
 * Checks the project picker that LoginActivity opens from spnProjects: projects are added straight
 * to allProjects, the search box filters them by name, and the close icon dismisses the dialog.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrevan.ml.LoginActivity;
import com.fenrevan.ml.db.tables.Project;
import com.successmetric.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProjectSelectDialogTest {

    private static Project project(int id, String name) {
        Project p = new Project();
        p.id = id;
        p.Project = name;
        p.ProjectCode = "P" + id;
        p.Latitude = 12.0;
        p.Longitude = 77.0;
        p.radius = 100.0;
        return p;
    }

    /**
     * Reads the tvTitle text of the laid-out list child at index.
     */
    private static String title(ViewGroup list, int index) {
        TextView title = list.getChildAt(index).findViewById(R.id.tvTitle);
        return title.getText().toString();
    }

    @Test
    public void searchIsTrimmedAndTheCloseButtonClosesTheList() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.allProjects.add(project(1, "Lab 2"));
        activity.allProjects.add(project(2, "Head Office"));
        activity.allProjects.add(project(3, "Labour Camp"));

        activity.findViewById(R.id.spnProjects).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup list = dialog.findViewById(R.id.rvProjects);
        EditText search = dialog.findViewById(R.id.etSerach);
        // " LAB " matches "Lab 2" and "Labour Camp" but not "Head Office", so spaces are trimmed
        // and case is ignored; the two hits keep their order from allProjects.
        search.setText(" LAB ");
        assertEquals(2, list.getChildCount());
        assertEquals("Lab 2", title(list, 0));
        assertEquals("Labour Camp", title(list, 1));

        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
