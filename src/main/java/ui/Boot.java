/* Shows the home screen. */
package ui;

import tv.xui.app.MainActivity;

public final class Boot extends Job {
    public Boot(MainActivity activity, Object unused) {
        super(activity, unused);
    }

    @Override
    public void run() {
        // clear and add each call Cells.changed, so the observer may redraw twice; started is set
        // only after the home screen is in place.
        activity.screens.clear();
        activity.screens.add(new HomeScreen());
        activity.started = true;
    }
}
