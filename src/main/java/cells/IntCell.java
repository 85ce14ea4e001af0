/* An int cell. */
package cells;

public final class IntCell {
    private volatile int value;

    IntCell(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        // Setting the current value again does nothing, so the observer hears only of real
        // changes.
        if (this.value == value) return;
        this.value = value;
        Cells.changed();
    }
}
