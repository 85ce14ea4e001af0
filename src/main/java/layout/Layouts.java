/* Match-parent layout params. */
package layout;

import android.view.ViewGroup;

public final class Layouts {
    /**
     * One shared instance is handed to every addView call, making each such child fill its parent
     * both ways.
     */
    public static final ViewGroup.LayoutParams defaults =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
}
