/*
 * Dialog fragment that shows a searchable, full-screen list of projects and reports the tapped one
 * to its host. E creates the two lists and the adapter and makes the dialog non-cancelable. F
 * inflates the layout and wires the close button, search watcher and RecyclerView to that adapter.
 * B loads the projects argument into both lists. E must run before F and B, which both use its
 * objects. D casts the host context to ProjectSelectListener. The adapter always shows projects,
 * which the search filters from allProjects.
 */
package app.location;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.ml.db.tables.Project;
import com.successmetric.R;

import java.util.ArrayList;

public class ProjectSelectDialog extends d.l.a.c {

    public interface ProjectSelectListener {
        void onProjectSelected(Project project);
    }

    public View rootView;
    public EditText searchInput;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    /**
     * allProjects keeps every project from the arguments, and projects holds the subset now shown,
     * which the adapter reads by position.
     */
    public ArrayList<Project> projects, allProjects;
    public ProjectAdapter adapter;

    public ProjectSelectListener listener;

    @Override
    public void D(Context context) {
        super.D(context);
        // The host must implement ProjectSelectListener, or this cast throws ClassCastException.
        listener = (ProjectSelectListener)context;
    }

    @Override
    public void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);

        Bundle args = this.f;
        // The argument bundle must hold a list under projects. A missing list would make addAll
        // throw NullPointerException.
        projects.addAll(args.getParcelableArrayList("projects"));
        allProjects.addAll(projects);
        // After each change to projects, the adapter's a_4.a() is called, as it is in the search
        // watcher.
        adapter.a_4.a();
    }

    @Override
    public void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);

        projects = new ArrayList<>();
        allProjects = new ArrayList<>();
        adapter = new ProjectAdapter();

        Y = false;
        // b0 may still be null at this point, hence the check.
        if (b0 != null) b0.setCancelable(false);
    }

    @Override
    public void N() {
        C = true;
        if (b0 != null) {
            c0 = false;
            b0.show();
        }
        // The window fills the screen.
        if (b0 != null) b0.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_project_select, container, false);
        searchInput = rootView.findViewById(R.id.etSerach);
        closeButton = rootView.findViewById(R.id.ivClose);

        closeButton.setOnClickListener(new DismissClickListener(this));

        // The watcher is set in a field initializer when the fragment is constructed, so it
        // already exists here.
        searchInput.addTextChangedListener(searchWatcher);

        recyclerView = rootView.findViewById(R.id.rvProjects);
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The filter rebuilds projects from allProjects on each edit, so earlier results never
            // pile up. An empty or whitespace-only query restores the full list.
            projects.clear();
            if (searchInput.getText().toString().trim().length() == 0) {
                projects.addAll(allProjects);
            } else {
                for (Project project : allProjects) {
                    // Matching is a case-insensitive substring test on the trimmed query. For
                    // example, " bri " matches Bridge Works and BRICK but not Harbor.
                    if (project.Project.toLowerCase().contains(searchInput.getText().toString().trim().toLowerCase())) {
                        projects.add(project);
                    }
                }
            }
            adapter.a_4.a();
        }
    };

    /**
     * Inner adapter over the enclosing dialog's projects list. Its dialog field lets
     * ProjectClickListener reach the listener and b0.
     */
    public class ProjectAdapter extends RecyclerView.d_2<ProjectAdapter.ProjectViewHolder> {

        public ProjectSelectDialog dialog;

        public ProjectAdapter() {
            dialog = ProjectSelectDialog.this;
        }

        @Override
        public ProjectViewHolder c(ViewGroup parent, int viewType) {
            // Each row is inflated from item_project without being attached to the parent.
            return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project,
                    parent, false));
        }

        @Override
        public void b(ProjectViewHolder holder, int i) {
            // Rows are indexed into projects, not allProjects, so positions follow the current
            // filter.
            Project project = projects.get(i);

            holder.titleView.setText(project.Project);

            // Each bind attaches a new listener holding that row's project, so a reused holder
            // never reports a stale project.
            holder.titleView.setOnClickListener(new ProjectClickListener(this, project));
        }

        @Override
        public int a() {
            // The count must match the list that binding reads, which is projects.
            return projects.size();
        }

        public class ProjectViewHolder extends RecyclerView.y {

            public TextView titleView;

            public ProjectViewHolder(View itemView) {
                super(itemView);

                // The title view is looked up once per holder and reused on every bind.
                this.titleView = itemView.findViewById(R.id.tvTitle);
            }
        }
    }
}
