/* When two cell values count as the same. */
package cells;

import java.util.Objects;

public interface Equality {
    Equality structural = Objects::equals;

    boolean same(Object a, Object b);
}
