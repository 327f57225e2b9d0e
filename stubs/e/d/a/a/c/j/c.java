// Stand-in for the services' API client base: runs calls against the platform and owns the
// api manager (j) that carries listener registrations.
package e.d.a.a.c.j;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import e.d.a.a.c.j.k.q;

public class c {
    public final Context context;
    public final LocationManager locationManager;
    public final e.d.a.a.c.j.k.g_2 j = new e.d.a.a.c.j.k.g_2(Looper.getMainLooper());

    public c(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public <T> e.d.a.a.k.f_2<T> b(int method, q<T> call) {
        e.d.a.a.k.g_2<T> source = new e.d.a.a.k.g_2<>();
        call.a.accept(this, source);
        return source.a;
    }
}
