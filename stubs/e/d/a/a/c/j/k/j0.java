// Stand-in for the built register method: runs the builder's register work.
package e.d.a.a.c.j.k;

import e.d.a.a.c.j.c;

public final class j0 extends m {
    public final n<?> builder;

    public j0(n<?> builder, j_2<?> holder, Object features, boolean autoResolve, int methodKey) {
        super(methodKey);
        this.builder = builder;
    }

    @Override
    public void a(c client, e.d.a.a.k.g_2<Void> source) {
        builder.a.accept(client, source);
    }
}
