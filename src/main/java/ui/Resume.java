/* Restores the focused item. */
package ui;

import tv.xui.app.MainActivity;

public final class Resume extends Job {
    public Resume(MainActivity activity, Object unused) {
        super(activity, unused);
    }

    @Override
    public void run() {
        // HomeScreen focuses the item whose running index equals this; 0 when nothing was saved.
        activity.pendingIndex = activity.getStore().savedIndex();
    }
}
