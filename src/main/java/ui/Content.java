/* Draws the current screen; back goes through goBack. */
package ui;

import android.view.View;

import tv.xui.app.MainActivity;

public final class Content {
    private final MainActivity activity;

    public Content(int version, MainActivity activity) {
        this.activity = activity;
    }

    public View render() {
        activity.backHandler = activity::goBack;
        return activity.currentScreen().view(activity);
    }
}
