/*
 * Wraps one database handle g_2 in two statement helpers that are built once in the constructor
 * and reused. The first binds a Project's six fields to an INSERT OR ABORT statement for the
 * Project table, so an existing id aborts the insert instead of replacing the row. The second
 * holds a statement that deletes every Project row.
 */
package app.db;

import com.fenrevan.ml.db.tables.Project;

import d.q.g_2;
import d.q.k_2;
import d.s.a.f.f_2;

public final class ProjectDaoImpl implements ProjectDao {
   public final g_2 db;
   public final d.q.b<Project> insertionAdapter;
   public final k_2 deleteAllStatement;

   public ProjectDaoImpl(g_2 database) {
      this.db = database;
      this.insertionAdapter = new d.q.b(database) {
         @Override
         public String c() {
            // The column order here fixes the bind indexes 1 to 6 used below. Adding or reordering
            // a column means changing both places.
            return "INSERT OR ABORT INTO `Project` (`id`,`Latitude`,`Longitude`,`Project`,`radius`,`ProjectCode`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void e(f_2 statement, Object entity) {
            Project project = (Project)entity;
            // Each nullable field is checked before it is unboxed. Unboxing a null Long or Double
            // would throw, so a null field is bound as SQL NULL instead.
            if (project.id == null) {
               statement.b.bindNull(1);
            } else {
               long id = project.id;
               statement.b.bindLong(1, id);
            }

            if (project.Latitude == null) {
               statement.b.bindNull(2);
            } else {
               double latitude = project.Latitude;
               statement.b.bindDouble(2, latitude);
            }

            if (project.Longitude == null) {
               statement.b.bindNull(3);
            } else {
               double longitude = project.Longitude;
               statement.b.bindDouble(3, longitude);
            }

            // String fields need no unboxing and are bound as they are.
            if (project.Project == null) {
               statement.b.bindNull(4);
            } else {
               statement.b.bindString(4, project.Project);
            }

            if (project.radius == null) {
               statement.b.bindNull(5);
            } else {
               double radius = project.radius;
               statement.b.bindDouble(5, radius);
            }

            if (project.ProjectCode == null) {
               statement.b.bindNull(6);
            } else {
               statement.b.bindString(6, project.ProjectCode);
            }

         }
      };
      // The statement has no placeholders, so no bind step is overridden.
      this.deleteAllStatement = new k_2(database) {
         @Override
         public String c() {
            return "DELETE FROM Project";
         }
      };
   }
}
