// Stand-in for Room's database base and its builder: creates the generated *_Impl and its
// SQLiteOpenHelper-backed open helper.
package d.q;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class g_2 {
    public d.s.a.c c_3;
    public e_2 d_4;

    public abstract d.s.a.c d(d.q.a configuration);

    public abstract e_2 c();

    // Thread and transaction assertions: nothing to check here.
    public void a() {
    }

    public void b() {
    }

    /**
     * Room also refreshes its invalidation tracker when no transaction remains; this stub only
     * ends the transaction.
     */
    public void e() {
        ((d.s.a.f.a) c_3.b()).b.endTransaction();
    }

    /**
     * Unlike Room, bound arguments are dropped: only the query's SQL text reaches rawQuery.
     */
    public Cursor h(i_2 query, Object signal) {
        return ((d.s.a.f.a) c_3.b()).b.rawQuery(query.b, null, (CancellationSignal) signal);
    }

    public static class a {
        private final Context context;
        private final Class<?> databaseClass;
        private final String name;
        private final List<d.q.l.a> migrations = new ArrayList<>();

        public a(Context context, Class<?> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        public a a(d.q.l.a... added) {
            migrations.addAll(Arrays.asList(added));
            return this;
        }

        public g_2 b() {
            String implName = databaseClass.getName() + "_Impl";
            g_2 db;
            try {
                db = (g_2) Class.forName(implName, true, databaseClass.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + implName, e);
            }
            d.q.a configuration = new d.q.a(d.s.a.f.c::new, context, name, migrations);
            db.c_3 = db.d(configuration);
            db.d_4 = db.c();
            return db;
        }
    }
}
