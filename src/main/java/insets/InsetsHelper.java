/* The view whose system-UI flags are set. */
package insets;

import android.view.View;

public final class InsetsHelper {
    public final View view;

    public InsetsHelper(View view) {
        this.view = view;
    }
}
