// Stand-in for Room's insertion adapter: a shared statement that binds one entity at a time.
package d.q;

import d.s.a.f.f_2;

public abstract class b<T> extends k_2 {

    public b(g_2 database) {
        super(database);
    }

    public abstract void e(f_2 statement, T entity);
}
