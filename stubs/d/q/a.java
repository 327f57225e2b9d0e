// Stand-in for Room's database configuration: helper factory, context, file name and migrations.
package d.q;

import android.content.Context;

import java.util.List;

public class a {
    public final d.s.a.c.Factory a;
    public final Context b;
    public final String c;
    public final List<d.q.l.a> migrations;

    public a(d.s.a.c.Factory factory, Context context, String name, List<d.q.l.a> migrations) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.migrations = migrations;
    }
}
