/* Redraws the current screen. */
package ui;

import tv.xui.app.MainActivity;

public final class Refresh extends Job {
    public Refresh(MainActivity activity, Object unused) {
        super(activity, unused);
    }

    @Override
    public void run() {
        // Same as a catalogue change: bumps uiIndex on the UI thread.
        new ScreenCallback(activity, 16).get();
    }
}
