// Stand-in for a one-off API call: a is the work, run with the client and the task source to settle.
package e.d.a.a.c.j.k;

import e.d.a.a.c.j.c;

import java.util.function.BiConsumer;

public final class q<T> {
    public final BiConsumer<c, e.d.a.a.k.g_2<T>> a;

    q(BiConsumer<c, e.d.a.a.k.g_2<T>> call) {
        a = call;
    }

    public static final class a<T> {
        public BiConsumer<c, e.d.a.a.k.g_2<T>> a;
        public int d_4;

        public a(Object unused) {
        }

        public q<T> a() {
            return new q<>(a);
        }
    }
}
