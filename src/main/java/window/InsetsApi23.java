/* Bar controller for API 23+. */
package window;

import android.view.Window;

import insets.InsetsHelper;

/**
 * Overrides nothing, so every bar call behaves exactly as in InsetsApi1.
 */
public class InsetsApi23 extends InsetsApi1 {
    public InsetsApi23(Window window, InsetsHelper insets) {
        super(window, insets);
    }
}
