/* Suppliers that compute once. */
package common;

import java.util.function.Supplier;

public final class Lazies {
    public static <T> Supplier<T> lazy(Supplier<T> supplier) {
        return new Supplier<T>() {
            private T value;

            @Override
            public synchronized T get() {
                // Null counts as not yet computed, so a supplier that returns null is called again
                // on each get; synchronized keeps concurrent first calls to one computation.
                if (value == null) value = supplier.get();
                return value;
            }
        };
    }
}
