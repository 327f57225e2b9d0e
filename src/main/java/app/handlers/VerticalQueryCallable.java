/*
 * Loads every row of the Vertical table into a list of Vertical objects, reading through the dao's
 * database directly. It takes a query object from the shared pool d.q.i_2.j when one is there,
 * sets its SQL with no arguments, and runs it. Each cursor row is mapped by its id and vertical
 * columns. Whatever happens, it closes the cursor and calls d() on the query afterwards.
 */
package app.handlers;

import android.database.Cursor;

import com.fenrevan.ml.AppLoader;
import com.fenrevan.ml.db.tables.Vertical;

import app.db.VerticalDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class VerticalQueryCallable implements Callable {

    public static final VerticalQueryCallable INSTANCE = new VerticalQueryCallable();
    @Override
    public final Object call() {
        VerticalDaoImpl dao = (VerticalDaoImpl)AppLoader.database.getVerticalDao();

        // Reuse a pooled query object if one is free, otherwise create a new one
        TreeMap<Integer, d.q.i_2> pool = d.q.i_2.j;
        d.q.i_2 query = null;
        synchronized (pool) {
            // ceilingEntry(0) returns the entry with the smallest key at or above 0. Removing it
            // while holding the lock stops two callers from taking the same object.
            Map.Entry<Integer, d.q.i_2> entry = pool.ceilingEntry(0);
            if (entry != null) {
                pool.remove(entry.getKey());
                query = entry.getValue();
            }
        }
        if (query == null) {
            // When the pool has no entry, a new object is created with 0 as its argument.
            query = new d.q.i_2(0);
        }
        query.b = "SELECT * FROM Vertical";
        query.i = 0;

        dao.db.b();
        Cursor cursor = dao.db.h(query, null);

        List<Vertical> list;

        try {
            // Column indexes are looked up by name once, before the loop, and then used for every
            // row.
            int idIndex = d.h.b.f_2.w(cursor, "id");
            int verticalIndex = d.h.b.f_2.w(cursor, "vertical");
            // The list is sized from the row count. An empty table gives an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                Vertical vertical = new Vertical(cursor.getString(verticalIndex));
                // A null id column is checked with isNull, so it stays null on the object instead
                // of being read as a number.
                if (cursor.isNull(idIndex)) {
                    vertical.id = null;
                } else {
                    vertical.id = cursor.getInt(idIndex);
                }
                list.add(vertical);
            }
        } finally {
            cursor.close();
            query.d();
        }

        return list;
    }
}
