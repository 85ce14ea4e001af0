/* Makes cells and tells the one observer of every change. */
package cells;

public final class Cells {
    public static volatile Runnable observer;

    public static ValueCell mutable(Object value, Equality equality) {
        return new ValueCell(value, equality);
    }

    public static IntCell mutableInt(int value) {
        return new IntCell(value);
    }

    public static void changed() {
        Runnable o = observer;
        if (o != null) o.run();
    }
}
