/*
 * Starts location updates for LoginActivity. It shows a progress message and puts a new location
 * client and a new LoginLocationCallback on the activity. If fine or coarse location permission is
 * granted, it registers that callback for a LocationRequest. Registration builds a listener holder
 * tied to a looper and a paired register and unregister function, hands them to the client's API
 * manager, and posts message 8 to the manager's handler, so the work completes asynchronously.
 * Without either permission, only the progress message and the new objects remain and nothing is
 * registered.
 */
package app.handlers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.fenrevan.ml.LoginActivity;
import com.google.android.gms.location.LocationRequest;

import app.location.LocationHelper;
import e.d.a.a.c.j.k.u0;

public final class LocationPermissionCallback implements LocationHelper.LocationUpdateListener {
    public final LoginActivity activity;

    public LocationPermissionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void requestLocation(final boolean enabled) {
        activity.showProgress("searching for location...");

        activity.locationClient = new e.d.a.a.h.a(activity);
        LocationRequest request = new LocationRequest();
        request.j = true;
        request.d(100);
        request.b(10000L);
        // Both the client and the callback are replaced on every call, before the permission
        // check, even when no registration follows.
        activity.locationCallback = new LoginLocationCallback(activity);
        // Each permission result is compared with PERMISSION_GRANTED. Either permission is enough;
        // coarse is checked only if fine is not granted.
        if (d.h.c.a.a(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || d.h.c.a.a(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Register the callback for location updates on the main looper
            e.d.a.a.h.a client = activity.locationClient;
            e.d.a.a.h.b callback = activity.locationCallback;
            Looper looper = activity.getMainLooper();
            e.d.a.a.g.e.t internalRequest = new e.d.a.a.g.e.t(request, e.d.a.a.g.e.t.m, null, false, false, false,
                    null, false, false, null, Long.MAX_VALUE);
            // When getMainLooper returns null, the current thread's looper is used instead. The
            // check before it is given a message saying that thread must have called
            // Looper.prepare().
            if (looper == null) {
                d.q.f_2.f(Looper.myLooper() != null,
                        "Can't create handler inside thread that has not called Looper.prepare()");
                looper = Looper.myLooper();
            }
            // The simple name of the callback class is used as the listener type, which is passed
            // to the holder along with the looper and the callback.
            String listenerType = e.d.a.a.h.b.class.getSimpleName();
            d.q.f_2.e(callback, "Listener must not be null");
            d.q.f_2.e(looper, "Looper must not be null");
            d.q.f_2.e(listenerType, "Listener type must not be null");
            e.d.a.a.c.j.k.j_2 listenerHolder = new e.d.a.a.c.j.k.j_2<>(looper, callback, listenerType);
            e.d.a.a.h.j_2 unregisterFunction = new e.d.a.a.h.j_2(client, listenerHolder);
            e.d.a.a.h.i_2 registerFunction = new e.d.a.a.h.i_2(client, unregisterFunction, callback, null,
                    internalRequest, listenerHolder);
            e.d.a.a.c.j.k.n builder = new e.d.a.a.c.j.k.n<>(null);
            builder.a = registerFunction;
            builder.b = unregisterFunction;
            builder.c = listenerHolder;
            // The value 2436 is stored on the builder and later passed as the last argument of the
            // register method built below.
            builder.d = 2436;
            d.q.f_2.b(true, "Must set register function");
            d.q.f_2.b(builder.b != null, "Must set unregister function");
            d.q.f_2.b(builder.c != null, "Must set holder");
            e.d.a.a.c.j.k.j_2.a listenerKey = builder.c.c;
            d.q.f_2.e(listenerKey, "Key must not be null");
            e.d.a.a.c.j.k.j_2 holder = builder.c;
            // The register and unregister methods come from the same holder: the register method
            // takes the holder whole, and the unregister method takes its field c as the key. This
            // ties the later unregister to this registration.
            e.d.a.a.c.j.k.m registerMethod = new e.d.a.a.c.j.k.j0(builder, holder, null, true, builder.d);
            e.d.a.a.c.j.k.r unregisterMethod = new e.d.a.a.c.j.k.l0(builder, listenerKey);
            Runnable onRelease = e.d.a.a.c.j.k.i0.b;
            d.q.f_2.e(holder.c, "Listener has already been released.");
            d.q.f_2.e(unregisterMethod.a, "Listener has already been released.");
            e.d.a.a.c.j.k.g_2 apiManager = client.j;
            e.d.a.a.k.g_2<Void> taskSource = new e.d.a.a.k.g_2<>();
            // taskSource is handed to the API manager before the registration that wraps it is
            // built and posted.
            apiManager.c(taskSource, registerMethod.d, client);
            u0 registration = new u0(new e.d.a.a.c.j.k.g0(registerMethod, unregisterMethod, onRelease), taskSource);
            Handler handler = apiManager.n_2;
            // Message 8 carries three things: the registration, the value read from apiManager.i
            // at this moment, and the client.
            handler.sendMessage(handler.obtainMessage(8,
                    new e.d.a.a.c.j.k.f0(registration, apiManager.i.get(), client)));
        }
    }
}
