// Stand-in for the fused-location result: the locations one update delivers.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> b;

    public LocationResult(List<Location> locations) {
        b = locations;
    }
}
