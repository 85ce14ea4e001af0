/* Bar controller for API 26+. */
package window;

import android.view.Window;

import insets.InsetsHelper;

/**
 * Overrides nothing, so every bar call behaves exactly as in InsetsApi1.
 */
public class InsetsApi26 extends InsetsApi1 {
    public InsetsApi26(Window window, InsetsHelper insets) {
        super(window, insets);
    }
}
