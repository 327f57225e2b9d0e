// Stand-in for Room's open helper callback: creates tables, runs migrations, and checks the
// schema against the delegate's expectation.
package d.q;

public class h_2 extends d.s.a.c.a {
    private final d.q.a configuration;
    private final a delegate;
    private final String identityHash;

    public h_2(d.q.a configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
    }

    @Override
    public void onCreate(d.s.a.b db) {
        // Unlike Room, no identity hash is written on create, only the tables.
        delegate.a(db);
    }

    @Override
    public void onUpgrade(d.s.a.b db, int from, int to) {
        int at = from;
        for (d.q.l.a migration : configuration.migrations) {
            if (migration.from == at && migration.to <= to) {
                migration.a(db);
                at = migration.to;
            }
        }
        validate(db);
        android.database.sqlite.SQLiteDatabase sdb = ((d.s.a.f.a) db).b;
        sdb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        sdb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                new Object[] {identityHash});
    }

    @Override
    public void onOpen(d.s.a.b db) {
        // Room checks the stored identity hash on open; this stub instead validates the schema
        // each time.
        validate(db);
    }

    private void validate(d.s.a.b db) {
        b result = delegate.b(db);
        if (!result.a) {
            throw new IllegalStateException("Schema mismatch: " + result.b);
        }
    }

    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void a(d.s.a.b db);

        public abstract b b(d.s.a.b db);
    }

    public static class b {
        public final boolean a;
        public final String b;

        public b(boolean ok, String message) {
            this.a = ok;
            this.b = message;
        }
    }
}
