/*
 * A callback for the verticals read from local storage for MainActivity. An empty list triggers a
 * getVertical request with the saved token, employee id, project and a fixed version string; its
 * result goes to VerticalLoadSuccessHandler or LoadErrorHandler. A non-empty list replaces
 * verticalNames with each row's vertical name and refreshes the adapter.
 */
package app.handlers;

import com.fenrevan.ml.AppLoader;
import com.fenrevan.ml.MainActivity;
import com.fenrevan.ml.db.tables.Vertical;

import app.api.ApiService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class VerticalListHandler implements g.a.l.b {

    public final MainActivity activity;

    public VerticalListHandler(MainActivity activity) { this.activity = activity; }

    @Override
    public final void a(Object result) {
        if( ((List)result).size() == 0) {
            HashMap<String, String> params = new HashMap<>();
            // Missing preference values are sent as empty strings rather than left out of the
            // request.
            params.put("Auth_token", this.activity.loginPrefs.getString("Auth_token",""));
            params.put("User_id", this.activity.loginPrefs.getString("employeeId",""));
            params.put("Version", "2.2.1");
            params.put("project", this.activity.loginPrefs.getString("project",""));
            AppLoader.apiClient.createRetrofit().b(ApiService.class).getVertical(params)
                    .e(g.a.n.a.a_4).a(g.a.i.a.a.a()).b(new VerticalLoadSuccessHandler(this.activity),
                    new LoadErrorHandler(this.activity));
        } else {
            // Clearing first stops names from an earlier call being repeated. The remote path, by
            // contrast, appends in VerticalLoadSuccessHandler.
            this.activity.verticalNames.clear();
            Iterator iterator = ((List)result).iterator();

            while(iterator.hasNext()) {
                Vertical vertical = (Vertical)iterator.next();
                this.activity.verticalNames.add(vertical.vertical);
            }

            this.activity.verticalAdapter.notifyDataSetChanged();
        }
    }
}
