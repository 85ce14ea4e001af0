/* List helpers. */
package collect;

import java.util.Arrays;
import java.util.List;

public final class ListUtil {
    public static int lastIndex(List<?> list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static <T> List<T> listOf(T[] items) {
        // The list is backed by the array: writes show through and its size is fixed.
        return Arrays.asList(items);
    }
}
