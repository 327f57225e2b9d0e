// Stand-in for a register-listener method: d is its method key, a(...) runs the registration.
package e.d.a.a.c.j.k;

import e.d.a.a.c.j.c;

public abstract class m {
    public final int d;

    protected m(int methodKey) {
        d = methodKey;
    }

    public abstract void a(c client, e.d.a.a.k.g_2<Void> source);
}
