// Stand-in for the SQLite open-helper interface, its configuration, callback and factory.
package d.s.a;

import android.content.Context;

public interface c {

    // The writable database.
    d.s.a.b b();

    interface Factory {
        c a(b configuration);
    }

    /**
     * The library's callback also declares onConfigure and onDowngrade; this stub has neither.
     */
    abstract class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void onCreate(d.s.a.b db);

        public abstract void onUpgrade(d.s.a.b db, int from, int to);

        public abstract void onOpen(d.s.a.b db);
    }

    class b {
        public final Context context;
        public final String name;
        public final a callback;

        public b(Context context, String name, a callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }
}
