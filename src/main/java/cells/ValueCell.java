/* A value cell. */
package cells;

public final class ValueCell {
    private volatile Object value;
    private final Equality equality;

    ValueCell(Object value, Equality equality) {
        this.value = value;
        this.equality = equality;
    }

    public Object get() {
        return value;
    }

    public void set(Object value) {
        // The cell's own equality decides sameness, so with structural equality an equal but
        // distinct object is dropped and the old reference stays stored.
        if (equality.same(this.value, value)) return;
        this.value = value;
        Cells.changed();
    }
}
