/*
 * Keeps the database handle it is given and adds no members of its own.
 */
package app.db;

import d.q.g_2;

public final class VerticalDaoImpl implements VerticalDao {
   public final g_2 db;

   public VerticalDaoImpl(g_2 db) {
      this.db = db;
   }
}
