package app.db;

/**
 * Repository over the Project table; ProjectRepositoryImpl implements it.
 */
public interface ProjectRepository {
}
