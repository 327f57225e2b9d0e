// Stand-in for Room's cursor helper: the index of a named column.
package d.h.b;

import android.database.Cursor;

public final class f_2 {

    public static int w(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
