/*
 * Stores the list given at construction through the project DAO and returns the string DONE.
 */
package app.handlers;

import com.fenrevan.ml.AppLoader;
import app.db.ProjectDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertAllCallable implements Callable {
    public final List items;

    public InsertAllCallable(List items) {
        this.items = items;
    }

    // Inserts every item through the DAO's insertion adapter inside one transaction
    @Override
    public final Object call() {
        ProjectDaoImpl dao = (ProjectDaoImpl) AppLoader.database.getProjectDao();
        
        dao.db.b();
        d.q.g_2 db = dao.db;
        db.a();
        d.s.a.b databaseInterface = db.c_3.b();
        db.d_4.d(databaseInterface);
        d.s.a.f.a sdb = (d.s.a.f.a) databaseInterface;
        sdb.b.beginTransaction();
        
        try {
            d.q.b insertion = dao.insertionAdapter;
            d.s.a.f.f_2 stmt = insertion.a();
            
            // Items go through one shared statement in list order. An empty list inserts nothing
            // but still marks the transaction successful.
            try {
                for (Object proj : items) {
                    insertion.e(stmt, proj);
                    stmt.c.executeInsert();
                }
            } finally {
                // The statement is passed to the adapter's d even when an insert throws.
                insertion.d(stmt);
            }            
            ((d.s.a.f.a) db.c_3.b()).b.setTransactionSuccessful();
        } finally {
            // db.e runs whether or not the inserts succeeded; on failure setTransactionSuccessful
            // is skipped and the exception propagates.
            dao.db.e();
        }
        
        return "DONE";
    }
}
