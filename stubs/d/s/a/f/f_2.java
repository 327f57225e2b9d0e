// Stand-in for the framework compiled statement: the android SQLiteStatement, under both field names.
package d.s.a.f;

import android.database.sqlite.SQLiteStatement;

public class f_2 {
    public final SQLiteStatement b;
    public final SQLiteStatement c;

    public f_2(SQLiteStatement statement) {
        this.b = statement;
        this.c = statement;
    }
}
