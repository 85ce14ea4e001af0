/* Null and state checks. */
package checks;

import java.util.Objects;

public final class Checks {
    public static void notNullParam(Object value, String name) {
        // Both null checks throw NullPointerException with only the given text as message; they
        // differ only in what the caller passes.
        if (value == null) throw new NullPointerException(name);
    }

    public static void notNullValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void uninitialized(String name) {
        // Never returns normally; the message names the property read before it was set.
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
