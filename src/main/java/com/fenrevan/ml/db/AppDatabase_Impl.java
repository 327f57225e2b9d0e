/*
 * Builds the concrete database behind AppDatabase. d() makes an open helper with two callbacks:
 * one creates the Project and Vertical tables, and the other checks that the tables on disk match
 * the expected columns. d() then passes that helper to configuration.a, and what comes back is the
 * helper it returns. c() passes the two table names into the e_2 object it returns. Each getter
 * creates its DAO once, on first use. The string written into room_master_table on creation is the
 * same as the first string given to the open helper.
 */
package com.fenrevan.ml.db;

import android.content.Context;

import app.db.ProjectDao;
import app.db.ProjectDaoImpl;
import app.db.VerticalDao;
import app.db.VerticalDaoImpl;
import d.q.e_2;
import d.q.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Starts null and is set once by getProjectDao; it is volatile so the unlocked first read
     * there sees a fully built object published by another thread.
     */
    public volatile ProjectDao projectDao;

    public volatile VerticalDao verticalDao;

    @Override
    public d.s.a.c d(d.q.a configuration) {
        final h_2 _openHelper = new h_2(configuration, new h_2.a(3) {
            @Override
            public void a(d.s.a.b _db) {
                ((d.s.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Project` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Latitude` REAL, `Longitude` REAL, `Project` TEXT, `radius` REAL, `ProjectCode` TEXT)");
                d.s.a.f.a _frameworkDb = (d.s.a.f.a) _db;
                _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `Vertical` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `vertical` TEXT)");
                _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bebc8c005b6b181793090b092f7dfbf4')");

            }

            // Compares the tables found in the database with the expected entity schema.
            @Override
            public h_2.b b(d.s.a.b _db) {
                // Expected Project layout: one entry per column of the CREATE statement above,
                // keyed by column name, with no foreign keys or indices.
                final HashMap<String, d.q.m.c.a> _columnsProject = new HashMap<String, d.q.m.c.a>(6);
                _columnsProject.put("id", new d.q.m.c.a("id", "INTEGER", false, 1, null, 1));
                _columnsProject.put("Latitude", new d.q.m.c.a("Latitude", "REAL", false, 0, null, 1));
                _columnsProject.put("Longitude", new d.q.m.c.a("Longitude", "REAL", false, 0, null, 1));
                _columnsProject.put("Project", new d.q.m.c.a("Project", "TEXT", false, 0, null, 1));
                _columnsProject.put("radius", new d.q.m.c.a("radius", "REAL", false, 0, null, 1));
                _columnsProject.put("ProjectCode", new d.q.m.c.a("ProjectCode", "TEXT", false, 0, null, 1));
                final HashSet<d.q.m.c.b> _foreignKeysProject = new HashSet<d.q.m.c.b>(0);
                final HashSet<d.q.m.c.d_2> _indicesProject = new HashSet<d.q.m.c.d_2>(0);
                final d.q.m.c _infoProject = new d.q.m.c("Project", _columnsProject, _foreignKeysProject, _indicesProject);
                // Reads the Project table from the open database; on any difference this returns a
                // failed result holding both descriptions, so Vertical is checked only when
                // Project matches.
                final d.q.m.c _existingProject = d.q.m.c.a(_db, "Project");
                if (!_infoProject.equals(_existingProject)) {
                    return new h_2.b(false, "Project(com.fenrevan.ml.db.tables.Project).\n"
                            + " Expected:\n" + _infoProject + "\n"
                            + " Found:\n" + _existingProject);
                }
                final HashMap<String, d.q.m.c.a> _columnsVertical = new HashMap<String, d.q.m.c.a>(2);
                _columnsVertical.put("id", new d.q.m.c.a("id", "INTEGER", false, 1, null, 1));
                _columnsVertical.put("vertical", new d.q.m.c.a("vertical", "TEXT", false, 0, null, 1));
                final HashSet<d.q.m.c.b> _foreignKeysVertical = new HashSet<d.q.m.c.b>(0);
                final HashSet<d.q.m.c.d_2> _indicesVertical = new HashSet<d.q.m.c.d_2>(0);
                final d.q.m.c _infoVertical = new d.q.m.c("Vertical", _columnsVertical, _foreignKeysVertical, _indicesVertical);
                final d.q.m.c _existingVertical = d.q.m.c.a(_db, "Vertical");
                if (!_infoVertical.equals(_existingVertical)) {
                    return new h_2.b(false, "Vertical(com.fenrevan.ml.db.tables.Vertical).\n"
                            + " Expected:\n" + _infoVertical + "\n"
                            + " Found:\n" + _existingVertical);
                }
                // Reached only when both tables match.
                return new h_2.b(true, null);
            }
        }, "bebc8c005b6b181793090b092f7dfbf4", "041053c790c6470d8a6e6ac75fff3f68");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Checked before any helper is built, so a missing context fails here with
        // IllegalArgumentException.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final d.s.a.c.b _sqliteConfig = new d.s.a.c.b(_context, _name, _openHelper);
        // The helper returned is whatever configuration.a produces from the context, the name and
        // the open helper.
        final d.s.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public e_2 c() {
        // The shadow-table and view maps are passed empty; the trailing arguments name the two
        // tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new e_2(this, _shadowTablesMap, _viewTables, "Project","Vertical");
    }

    @Override
    public ProjectDao getProjectDao() {
        if (projectDao != null) {
            return projectDao;
        } else {
            // Locks on this database object and checks again, so two threads that both saw null
            // create only one ProjectDaoImpl and return the same instance.
            synchronized(this) {
                if(projectDao == null) {
                    projectDao = new ProjectDaoImpl(this);
                }
                return projectDao;
            }
        }
    }

    @Override
    public VerticalDao getVerticalDao() {
        // Same double-checked pattern; the field holds a VerticalDaoImpl.
        if (verticalDao != null) {
            return verticalDao;
        } else {
            // Uses the same monitor as getProjectDao, so a first call to either getter can briefly
            // wait on the other.
            synchronized(this) {
                if(verticalDao == null) {
                    verticalDao = new VerticalDaoImpl(this);
                }
                return verticalDao;
            }
        }
    }
}
