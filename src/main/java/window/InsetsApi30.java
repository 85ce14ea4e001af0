/* Hides the bars through the insets controller (API 30+). */
package window;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import compat.Compat;
import insets.InsetsHelper;

public final class InsetsApi30 extends Compat {
    public InsetsApi30(Window window, InsetsHelper insets) {
        super(window, insets);
    }

    @Override
    public void hideSystemBars() {
        // systemBars() covers the status and navigation bars, so both hide in one call.
        window.getInsetsController().hide(WindowInsets.Type.systemBars());
    }

    @Override
    public void setBarsBehavior() {
        // Hidden bars come back briefly when the user swipes from a screen edge, then hide again.
        window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
