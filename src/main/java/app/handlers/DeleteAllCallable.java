/*
 * Executes the project DAO's delete-all statement and returns the string DONE. The transaction is
 * marked successful only when the delete finishes without throwing.
 */
package app.handlers;

import com.fenrevan.ml.AppLoader;
import app.db.ProjectDaoImpl;

import java.util.concurrent.Callable;

public final class DeleteAllCallable implements Callable {
    
    /**
     * Shared single instance; call keeps no state of its own, so the one object can be reused.
     */
    public static final DeleteAllCallable instance = new DeleteAllCallable();
    
    // Runs the DAO's delete statement inside a transaction
    @Override
    public final Object call() {
        
        ProjectDaoImpl dao = (ProjectDaoImpl) AppLoader.database.getProjectDao();
        
        dao.db.b();
        d.s.a.f.f_2 statement = dao.deleteAllStatement.a();
        d.q.g_2 db = dao.db;
        db.a();
        d.s.a.b databaseInterface = db.c_3.b();
        db.d_4.d(databaseInterface);
        d.s.a.f.a sdb = (d.s.a.f.a) databaseInterface;
        sdb.b.beginTransaction();
        try {
            
            statement.c.executeUpdateDelete();            
            ((d.s.a.f.a) db.c_3.b()).b.setTransactionSuccessful();
        } catch (Throwable e) {
            // On failure, db.e and the statement holder's d still run before the error is
            // rethrown, and setTransactionSuccessful is skipped.
            dao.db.e();
            dao.deleteAllStatement.d(statement);
            throw e;
        }
        dao.db.e();
        
        if (statement == dao.deleteAllStatement.c) {
            dao.deleteAllStatement.a.set(false);
        }
        
        return "DONE";
    }
    
}
