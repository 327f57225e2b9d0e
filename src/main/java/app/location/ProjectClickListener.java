/*
 * Row click handler in the project list. It passes its project to the dialog's listener and then
 * dismisses the dialog. When the listener is null, it does nothing and the dialog stays open.
 */
package app.location;

import android.view.View;

import com.fenrevan.ml.db.tables.Project;

public final class ProjectClickListener implements View.OnClickListener {
   public final ProjectSelectDialog.ProjectAdapter adapter;
   public final Project project;

   @Override
   public final void onClick(View view) {
      ProjectSelectDialog.ProjectSelectListener listener = this.adapter.dialog.listener;
      if (listener != null) {
         listener.onProjectSelected(this.project);
         // The dismiss sits inside the null check, so it happens only after the listener has been
         // notified.
         this.adapter.dialog.b0.dismiss();
      }
   }

   public ProjectClickListener(ProjectSelectDialog.ProjectAdapter adapter, Project project) {
      this.adapter = adapter;
      this.project = project;
   }
}
