/*
 * Handles a successful recent-results response for RecentResultsActivity. It hides any progress
 * dialog, appends the returned rows to both results and allResults, calls the adapter's a_4.a(),
 * and saves the response's token under Auth_token. If no rows came back, it shows a toast and
 * finishes the activity.
 */
package app.handlers;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.fenrevan.ml.RecentResultsActivity;
import com.fenrevan.ml.model.RecentResponse;

public final class RecentResultsCallback implements g.a.l.b {
   public final RecentResultsActivity activity;

   @Override
   public final void a(Object result) {
      RecentResponse response = (RecentResponse) result;
      ProgressDialog progressDialog = this.activity.progressDialog;
      if (progressDialog != null) {
         progressDialog.dismiss();
      }
      this.activity.results.addAll(response.data);
      this.activity.allResults.addAll(response.data);
      this.activity.adapter.a_4.a();
      // The token is saved even when the list is empty, before the activity finishes.
      this.activity.preferences.edit().putString("Auth_token", response.Auth_token).apply();
      if (response.data.size() == 0) {
         Toast.makeText(this.activity, "No data to display", Toast.LENGTH_SHORT).show();
         this.activity.finish();
      }
   }

   public RecentResultsCallback(RecentResultsActivity activity) {
      this.activity = activity;
   }
}
