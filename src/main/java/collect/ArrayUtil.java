/* Array helpers. */
package collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayUtil {
    public static <T> List<T> toList(T[] array) {
        // Copies into a new ArrayList, so the result can grow and shrink, unlike Arrays.asList.
        return new ArrayList<>(Arrays.asList(array));
    }
}
