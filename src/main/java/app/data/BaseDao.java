/*
 * Abstract base for DaoContract implementations; it declares that no type converters are required.
 */
package app.data;

import java.util.Collections;
import java.util.List;

public abstract class BaseDao implements DaoContract {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
