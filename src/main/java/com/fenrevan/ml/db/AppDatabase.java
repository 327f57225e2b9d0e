/*
 * Declares abstract getters for a ProjectDao and a VerticalDao, plus MIGRATION_1_2, whose a()
 * creates the Vertical table by running SQL on the database it is given.
 */
package com.fenrevan.ml.db;

import app.db.ProjectDao;
import app.db.VerticalDao;
import d.q.g_2;

public abstract class AppDatabase extends g_2 {

    public abstract ProjectDao getProjectDao();
    public abstract VerticalDao getVerticalDao();


    // Schema version 2 adds the Vertical table.
    public static final d.q.l.a MIGRATION_1_2 = new d.q.l.a(1, 2) {
        @Override
        public void a(d.s.a.b database) {
            ((d.s.a.f.a) database).b.execSQL("CREATE TABLE `Vertical` (`id` INTEGER, `vertical` TEXT, PRIMARY KEY(`id`))");

        }
    };

}
