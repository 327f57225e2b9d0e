// Stand-in for the fused location callback: a(...) receives each location update.
package e.d.a.a.h;

import com.google.android.gms.location.LocationResult;

public abstract class b {
    public abstract void a(LocationResult result);
}
