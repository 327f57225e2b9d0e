/*
 * Handles a location result for LoginActivity. It stores the first location's latitude and
 * longitude, then calls the API's getLocation with the employeeId and Auth_token saved under
 * LoginCreds, a fixed version and Get_locations set to True. LoginUserHandler and
 * LoginErrorLogHandler are passed as that request's handlers.
 */
package app.handlers;

import android.content.Context;
import android.location.Location;
import android.widget.Toast;

import com.fenrevan.ml.AppLoader;
import com.fenrevan.ml.LoginActivity;
import com.google.android.gms.location.LocationResult;
import app.api.ApiService;

import java.util.HashMap;
import java.util.List;

public class LoginLocationCallback extends e.d.a.a.h.b {

        public final LoginActivity activity;

        public LoginLocationCallback(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(LocationResult locationResult) {
            activity.dismissProgress();
            // A null result returns right after hiding progress, before the client's d is called.
            if (locationResult == null) {
                return;
            }
            activity.locationClient.d(activity.locationCallback);
            List<Location> locations = locationResult.b;
            // An empty or missing location list shows the not-found toast and sends no request.
            if (locations == null || locations.size() <= 0) {
                Toast.makeText(activity, "Location NOT found  ", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "Location found  ", Toast.LENGTH_SHORT).show();
            activity.latitude = locations.get(0).getLatitude();
            activity.longitude = locations.get(0).getLongitude();
            // A missing preference falls back to an empty string, which is still sent.
            String userId = activity.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE).getString("employeeId", "");
            HashMap<String, String> params = new HashMap<>();
            params.put("User_id", userId);
            params.put("Get_locations", "True");
            params.put("version", "2.2.1");
            params.put("Auth_token", activity.getSharedPreferences("LoginCreds", Context.MODE_PRIVATE).getString("Auth_token", ""));
            AppLoader.apiClient.createRetrofit().b(ApiService.class)
                .getLocation(params)
                .a(g.a.i.a.a.a())
                .e(g.a.n.a.b)
                .b(new LoginUserHandler(activity), LoginErrorLogHandler.instance);
        }
    }
