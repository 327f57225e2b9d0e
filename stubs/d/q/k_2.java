// Stand-in for Room's shared SQL statement: compiles once and hands the cached statement to one
// user at a time.
package d.q;

import d.s.a.f.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class k_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final g_2 database;
    public volatile f_2 c;

    public k_2(g_2 database) {
        this.database = database;
    }

    public abstract String c();

    public f_2 a() {
        database.a();
        if (!a.compareAndSet(false, true)) {
            return compile();
        }
        if (c == null) {
            c = compile();
        }
        return c;
    }

    public void d(f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }

    private f_2 compile() {
        return new f_2(((d.s.a.f.a) database.c_3.b()).b.compileStatement(c()));
    }
}
