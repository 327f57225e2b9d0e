// Stand-in for the location settings check: succeeds when the GPS or network provider is on, else
// fails with a resolvable RESOLUTION_REQUIRED status that opens the location settings screen.
package e.d.a.a.h;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.function.BiConsumer;

public final class h0 implements BiConsumer<e.d.a.a.c.j.c, e.d.a.a.k.g_2<e_2>> {
    public h0(d_2 request) {
    }

    @Override
    public void accept(e.d.a.a.c.j.c client, e.d.a.a.k.g_2<e_2> source) {
        LocationManager manager = client.locationManager;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            source.a.setResult(new e_2());
            return;
        }
        PendingIntent resolution = PendingIntent.getActivity(client.context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        source.a.setException(new e.d.a.a.c.j.g_2(
                new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, resolution)));
    }
}
