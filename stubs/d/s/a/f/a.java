// Stand-in for the framework SQLite database wrapper: holds the android SQLiteDatabase.
package d.s.a.f;

import android.database.sqlite.SQLiteDatabase;

public class a implements d.s.a.b {
    public final SQLiteDatabase b;

    public a(SQLiteDatabase db) {
        this.b = db;
    }
}
