/* Sequences from a seed and a next step. */
package sequence;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class SeqUtil {
    public static <T> List<T> generate(T seed, Function<T, T> next) {
        List<T> list = new ArrayList<>();
        // Stops at the first null, which is never included; e.g. a view with two view ancestors
        // gives a list of three.
        for (T item = seed; item != null; item = next.apply(item)) list.add(item);
        return list;
    }

    public static <T, R> List<R> mapNotNull(List<T> seq, Function<T, R> f) {
        List<R> list = new ArrayList<>();
        for (T item : seq) {
            R r = f.apply(item);
            // Null results are dropped, so the output can be shorter than the input but keeps its
            // order.
            if (r != null) list.add(r);
        }
        return list;
    }

    public static <T> T firstOrNull(List<T> seq) {
        // Empty input gives null rather than an exception.
        return seq.isEmpty() ? null : seq.get(0);
    }
}
