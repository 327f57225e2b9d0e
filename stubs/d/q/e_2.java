// Stand-in for Room's invalidation tracker: knows its tables and remembers the database it was
// last attached to.
package d.q;

import java.util.Map;
import java.util.Set;

public class e_2 {
    public final g_2 database;
    public final String[] tables;
    public d.s.a.b attached;

    public e_2(g_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tables) {
        this.database = database;
        this.tables = tables;
    }

    public void d(d.s.a.b db) {
        attached = db;
    }
}
