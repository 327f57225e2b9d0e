/*
 * Click handler that calls dismiss on its ProjectSelectDialog's b0, whichever view was clicked.
 */
package app.location;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final ProjectSelectDialog fragment;

   @Override
   public final void onClick(View view) {
      this.fragment.b0.dismiss();
   }

   public DismissClickListener(ProjectSelectDialog fragment) {
      this.fragment = fragment;
   }
}
