package app.data;

/**
 * Marker for the data access classes.
 */
public interface DaoContract {
}
