// Stand-in for the api manager's message payload: a registration (a), the manager generation (b)
// and the client (c).
package e.d.a.a.c.j.k;

import e.d.a.a.c.j.c;

public final class f0 {
    public final u0 a;
    public final int b;
    public final c c;

    public f0(u0 registration, int generation, c client) {
        a = registration;
        b = generation;
        c = client;
    }
}
