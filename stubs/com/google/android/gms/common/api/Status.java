// Stand-in for a service call's status: its code and, when the user can fix it, the resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int c_3;
    public final PendingIntent e_4;

    public Status(int code, PendingIntent resolution) {
        c_3 = code;
        e_4 = resolution;
    }

    public boolean b() {
        return e_4 != null;
    }
}
