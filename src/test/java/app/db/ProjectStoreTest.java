/*
 * Robolectric tests of the local SQLite store. The first test writes and replaces Project rows
 * through the insert and delete callables, reads a raw Vertical row back and lists the tables, all
 * through the AppLoader.database static that the @After method clears. The second builds its own
 * database over a hand-made file whose Project table lacks a column and expects the open to fail.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.handlers.DeleteAllCallable;
import app.handlers.InsertAllCallable;
import app.handlers.VerticalQueryCallable;
import com.fenrevan.ml.AppLoader;
import com.fenrevan.ml.db.AppDatabase;
import com.fenrevan.ml.db.tables.Project;
import com.fenrevan.ml.db.tables.Vertical;
import d.q.f_2;
import d.q.g_2;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjectStoreTest {

    // Statics outlive a test while its files do not: let the next start build a fresh database.
    @After
    public void forgetDatabase() {
        AppLoader.database = null;
    }

    @Test
    public void loginReplacesProjectRowsAndAFailedInsertLeavesNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Builds the database only when the static is still unset, handing MIGRATION_1_2 to the
        // builder before b() is called.
        if (AppLoader.database == null) {
            g_2.a builder = f_2.g(context, AppDatabase.class, "FaceML");
            builder.a(AppDatabase.MIGRATION_1_2);
            AppLoader.database = (AppDatabase) builder.b();
        }
        new InsertAllCallable(List.of(project(1, "Alpha"), project(2, "Beta"), project(3, "Gamma"))).call();
        // Each row reads as id, name and radius joined by spaces, so project(1, "Alpha") gives "1
        // Alpha 12.5".
        assertEquals(List.of("1 Alpha 12.5", "2 Beta 12.5", "3 Gamma 12.5"), projectRows());
        // Clearing between the two inserts is the replace step: without it ids 1 to 3 would still
        // be listed beside 4 to 6.
        DeleteAllCallable.instance.call();
        assertEquals(List.of(), projectRows());
        new InsertAllCallable(List.of(project(4, "Delta"), project(5, "Epsilon"), project(6, "Zeta"))).call();
        assertEquals(List.of("4 Delta 12.5", "5 Epsilon 12.5", "6 Zeta 12.5"), projectRows());

        // OR ABORT on the duplicate id; the transaction takes the first row back with it.
        assertThrows(SQLiteException.class,
                () -> new InsertAllCallable(List.of(project(7, "Eta"), project(7, "Theta"))).call());
        assertEquals(List.of("4 Delta 12.5", "5 Epsilon 12.5", "6 Zeta 12.5"), projectRows());

        // The Vertical row is written with raw SQL, so the query callable is checked against what
        // is really in the table.
        sql().execSQL("INSERT INTO Vertical (id, vertical) VALUES (1, 'Retail')");
        @SuppressWarnings("unchecked")
        List<Vertical> verticals = (List<Vertical>) VerticalQueryCallable.INSTANCE.call();
        assertEquals(1, verticals.size());
        assertEquals(Integer.valueOf(1), verticals.get(0).id);
        assertEquals("Retail", verticals.get(0).vertical);

        List<String> tables = strings("SELECT name FROM sqlite_master WHERE type = 'table'");
        // containsAll lets any other tables in sqlite_master pass, and the listed names become the
        // failure message.
        assertTrue(tables.toString(), tables.containsAll(List.of("Project", "Vertical", "room_master_table")));
    }

    @Test
    public void openingAFileWhoseProjectTableLacksAColumnFails() {
        Context context = RuntimeEnvironment.getApplication();
        // Project here has every column but ProjectCode; the other two tables exist, and
        // room_master_table holds one identity row.
        SQLiteDatabase file = context.openOrCreateDatabase("Mismatch", Context.MODE_PRIVATE, null);
        file.execSQL("CREATE TABLE Project (id INTEGER PRIMARY KEY AUTOINCREMENT, Latitude REAL,"
                + " Longitude REAL, Project TEXT, radius REAL)");
        file.execSQL("CREATE TABLE Vertical (id INTEGER PRIMARY KEY AUTOINCREMENT, vertical TEXT)");
        file.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)");
        file.execSQL("INSERT INTO room_master_table VALUES (42, 'bebc8c005b6b181793090b092f7dfbf4')");
        // The file carries version 3 while the builder is only given MIGRATION_1_2.
        file.setVersion(3);
        file.close();

        g_2.a builder = f_2.g(context, AppDatabase.class, "Mismatch");
        builder.a(AppDatabase.MIGRATION_1_2);
        g_2 db = builder.b();
        // Nothing fails at build time; the error appears only when the open is forced through
        // db.c_3.b(), and its message names the Project entity.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> db.c_3.b());
        assertTrue(e.getMessage(), e.getMessage().contains("Project(com.fenrevan.ml.db.tables.Project)"));
    }

    /**
     * Every row gets the same coordinates and radius, so rows differ only by id, name and the
     * P-prefixed code.
     */
    private static Project project(int id, String name) {
        Project p = new Project();
        p.id = id;
        p.Latitude = 28.6;
        p.Longitude = 77.2;
        p.Project = name;
        p.radius = 12.5;
        p.ProjectCode = "P" + id;
        return p;
    }

    private static SQLiteDatabase sql() {
        // The cast result's field b is the SQLiteDatabase the raw queries run on; it needs
        // AppLoader.database to be set first.
        return ((d.s.a.f.a) AppLoader.database.c_3.b()).b;
    }

    private static List<String> projectRows() {
        return strings("SELECT id || ' ' || Project || ' ' || radius FROM Project ORDER BY id");
    }

    private static List<String> strings(String query) {
        List<String> out = new ArrayList<>();
        // try-with-resources closes the cursor; only the first column is read, and a query with no
        // rows gives an empty list.
        try (Cursor cursor = sql().rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getString(0));
            }
        }
        return out;
    }
}
