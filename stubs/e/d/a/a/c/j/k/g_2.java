// Stand-in for the services' api manager: its Handler (n_2) runs registrations sent as message 8.
package e.d.a.a.c.j.k;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import e.d.a.a.c.j.c;

import java.util.concurrent.atomic.AtomicInteger;

public final class g_2 implements Handler.Callback {
    public final AtomicInteger i = new AtomicInteger();
    public final Handler n_2;

    public g_2(Looper looper) {
        n_2 = new Handler(looper, this);
    }

    // The real manager hooks call statistics onto the task here; this stand-in keeps none.
    public void c(e.d.a.a.k.g_2<?> source, int methodKey, c client) {
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 8) return false;
        f0 payload = (f0) message.obj;
        payload.a.a.a.a(payload.c, payload.a.b);
        return true;
    }
}
