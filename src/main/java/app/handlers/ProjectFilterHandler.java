/*
 * A callback run after projects are saved. It copies the given projects into the activity's
 * projectList and keeps in allProjects only those within the saved radius of the activity's
 * latitude and longitude. It then either shows the project section and hides the login section,
 * or, when no project qualifies, shows an alert that uses LoginProjectCallback.
 */
package app.handlers;

import android.content.Context;
import android.view.View;

import com.fenrevan.ml.LoginActivity;
import com.fenrevan.ml.db.tables.Project;
import com.successmetric.R;

import java.util.List;

public final class ProjectFilterHandler implements g.a.l.b {
    public final LoginActivity activity;
    public final List projects;

    public ProjectFilterHandler(LoginActivity activity, List projects) {
        this.activity = activity;
        this.projects = projects;
    }

    @Override
    public final void a(Object result) {
        this.activity.projectList.clear();
        this.activity.projectList.addAll(this.projects);

        this.activity.allProjects.clear();

        // The radius is read as text from LoginCreds and parsed as a double, defaulting to 2000. A
        // stored value that is not numeric throws NumberFormatException here.
        double threshold = Double.parseDouble(activity.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE).getString("Radius", "2000"));
        for(Project p: activity.projectList) {
            double dist = activity.distanceMeters(activity.latitude, activity.longitude, p.Latitude, p.Longitude);
            // The limit is inclusive: with the default radius, a project whose distance works out
            // to exactly 2000 is kept.
            if (dist <= threshold) {
                activity.allProjects.add(p);
            }
        }
        if (activity.allProjects.size() > 0) {
            activity.findViewById(R.id.llProject).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.llLogin).setVisibility(View.GONE);
        } else {activity.showAlertDialog("NO PROJECTS FOUND!!", "As per your current location no projects found.", new LoginProjectCallback(activity));}
    }
}
