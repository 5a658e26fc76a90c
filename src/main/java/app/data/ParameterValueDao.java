/*
 * Declares insert, delete and lookups of values stored per parameter, optionally filtered by a
 * pattern on the value.
 */
package app.data;

import app.checklist.ParameterValue;

import java.util.List;

public interface ParameterValueDao {

    void insert(ParameterValue value);

    void delete(ParameterValue value);

    List<ParameterValue> findByParameter(String parameter);

    List<ParameterValue> findByParameterAndValueLike(String parameter, String value);
}
