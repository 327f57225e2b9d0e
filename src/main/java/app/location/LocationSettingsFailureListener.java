/*
 * Failure handler for the location settings check. It reads the status code from the exception,
 * cast to e.d.a.a.c.j.b. On RESOLUTION_REQUIRED it launches the status's PendingIntent for a
 * result from the helper's context. On SETTINGS_CHANGE_UNAVAILABLE it logs an error and shows a
 * long toast. Any other code does nothing. The helper's context must be an Activity, or the casts
 * throw ClassCastException.
 */
package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Objects;

public class LocationSettingsFailureListener implements e.d.a.a.k.c {

    public final LocationHelper helper;

    public LocationSettingsFailureListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(Exception e) {
        switch (((e.d.a.a.c.j.b) e).b.c_3) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // This cast depends on a RESOLUTION_REQUIRED failure arriving as a g_2.
                    e.d.a.a.c.j.g_2 rae = (e.d.a.a.c.j.g_2) e;
                    Activity activity = (Activity) helper.context;
                    Status status = rae.b;
                    // The intent is launched only when status.b() is true; otherwise this case
                    // ends silently.
                    if (status.b()) {
                        PendingIntent resolution = status.e_4;
                        // If no intent is present, this throws NullPointerException with the
                        // message "null reference", which the catch below does not handle.
                        Objects.requireNonNull(resolution, "null reference");
                        // The activity receives the outcome under request code 1000, with no
                        // fill-in intent and no flags.
                        activity.startIntentSenderForResult(resolution.getIntentSender(), 1000, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException sie) {
                    // Only a failure to send the intent is caught, and it is logged at info level
                    // only.
                    Log.i("GPS", "PendingIntent unable to execute request.");
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.e("GPS", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                Toast.makeText((Activity) helper.context,
                        "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
