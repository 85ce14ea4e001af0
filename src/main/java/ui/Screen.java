/* A screen of MainActivity's stack. */
package ui;

import android.view.View;

import tv.xui.app.MainActivity;

public abstract class Screen {
    public abstract View view(MainActivity activity);
}
