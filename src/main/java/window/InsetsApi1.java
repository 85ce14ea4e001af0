/* Hides the bars through system-UI flags. */
package window;

import android.view.View;
import android.view.Window;

import compat.Compat;
import insets.InsetsHelper;

public class InsetsApi1 extends Compat {
    public InsetsApi1(Window window, InsetsHelper insets) {
        super(window, insets);
    }

    private void addFlags(int flags) {
        // Flags are ORed into the current ones, so calls add up and never clear an earlier flag.
        insets.view.setSystemUiVisibility(insets.view.getSystemUiVisibility() | flags);
    }

    @Override
    public void hideSystemBars() {
        addFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void setBarsBehavior() {
        // Sticky immersive lets a swipe show the bars only for a while; it matters only together
        // with the hide flags.
        addFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
