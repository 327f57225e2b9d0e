package app.db;

import d.q.g_2;

/**
 * Keeps only the database handle it is given.
 */
public final class ProjectRepositoryImpl implements ProjectRepository {
   public final g_2 db;

   public ProjectRepositoryImpl(g_2 db) {
      this.db = db;
   }
}
