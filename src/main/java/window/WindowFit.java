/* Lets content draw behind the bars. */
package window;

import android.view.Window;

public final class WindowFit {
    public static void setDecorFits(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
