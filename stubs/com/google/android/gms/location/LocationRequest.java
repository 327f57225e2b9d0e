// Stand-in for the fused-location request: priority, interval and fastest interval of updates.
package com.google.android.gms.location;

public class LocationRequest {
    public boolean j;
    public boolean e_4;
    public long d;
    int priority;
    public long interval;

    public void d(int priority) {
        this.priority = priority;
    }

    public void b(long millis) {
        interval = millis;
    }

    public static void j(long millis) {
        if (millis < 0) throw new IllegalArgumentException("invalid interval: " + millis);
    }
}
