/*
 * On click, copies LoginActivity's project list into a bundle under the key projects. It then
 * shows a ProjectSelectDialog with that bundle, using activity.n() and the tag G.
 */
package app.handlers;

import android.os.Bundle;
import android.view.View;

import com.fenrevan.ml.LoginActivity;
import app.location.ProjectSelectDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        // The dialog gets a copy of the list, not the activity's own list.
        ArrayList projects = new ArrayList<>(activity.allProjects);

        ProjectSelectDialog menuFragment = new ProjectSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("projects", projects);
        menuFragment.Y(bundle);

        menuFragment.d0(activity.n(), "G");
    }
}
