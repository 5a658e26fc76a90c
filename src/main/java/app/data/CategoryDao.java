package app.data;

import app.checklist.Glossary;

import java.util.List;

/**
 * Read access to the glossary table.
 */
public interface CategoryDao {

    /**
     * Every entry of one locale, ordered by term.
     */
    List<Glossary> findByLocale(String locale);

    /**
     * The definitions of one term (one row per eid), matched exactly.
     */
    List<Glossary> findByLocaleAndTerm(String locale, String term);
}
