/*
 * Interface with no members that ProjectDaoImpl implements.
 */
package app.db;

public interface ProjectDao{
}
