package app.db;

/**
 * Row access for the Vertical table; VerticalDaoImpl implements it.
 */
public interface VerticalDao {
}
