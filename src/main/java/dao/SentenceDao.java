package dao;

/**
 * Data access of SentenceDatabase's sentence table. No query is declared: nothing reads the table.
 */
public interface SentenceDao {
}
