/* The screen stack; changes are told to the cells observer. */
package nav;

import java.util.ArrayList;
import java.util.Collection;

import cells.Cells;
import ui.Screen;

/**
 * Only add, addAll, remove by index and clear report changes; other mutators such as set or
 * remove(Object) keep ArrayList's behaviour and notify nothing.
 */
public final class ScreenStack extends ArrayList<Screen> {
    @Override
    public boolean add(Screen screen) {
        super.add(screen);
        Cells.changed();
        // Returns true in every case, as ArrayList.add does.
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends Screen> screens) {
        super.addAll(screens);
        // The observer runs after the list already holds the new items, so a redraw sees them;
        // true is returned even for an empty collection.
        Cells.changed();
        return true;
    }

    @Override
    public Screen remove(int index) {
        Screen screen = super.remove(index);
        Cells.changed();
        return screen;
    }

    @Override
    public void clear() {
        super.clear();
        Cells.changed();
    }
}
