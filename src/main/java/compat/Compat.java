/* Hides a window's bars; guardClass is the native guard. */
package compat;

import android.view.Window;

import insets.InsetsHelper;

public abstract class Compat {
    public static Class<?> guardClass;
    protected final Window window;
    protected final InsetsHelper insets;

    protected Compat(Window window, InsetsHelper insets) {
        this.window = window;
        this.insets = insets;
    }

    public abstract void hideSystemBars();

    public abstract void setBarsBehavior();
}
