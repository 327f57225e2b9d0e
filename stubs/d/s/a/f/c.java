// Stand-in for the framework open helper: an android SQLiteOpenHelper handing its events to the
// configured callback.
package d.s.a.f;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c implements d.s.a.c {
    private final SQLiteOpenHelper helper;

    public c(d.s.a.c.b configuration) {
        d.s.a.c.a callback = configuration.callback;
        // Unlike the library helper, onDowngrade is not forwarded, so SQLiteOpenHelper's default
        // throws on a downgrade.
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new d.s.a.f.a(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {
                callback.onUpgrade(new d.s.a.f.a(db), from, to);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new d.s.a.f.a(db));
            }
        };
    }

    @Override
    public d.s.a.b b() {
        return new d.s.a.f.a(helper.getWritableDatabase());
    }
}
