/* A view's lifecycle owner tag, and an activity's UI-thread scope. */
package androidx.lifecycle;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.Executor;

import tv.xui.app.R;

public final class Owners {
    /**
     * Returns whatever was stored under the lifecycle-owner tag id, or null when nothing was set;
     * the value is untyped, so callers must cast it.
     */
    public static Object get(View view) {
        return view.getTag(R.id.view_tree_lifecycle_owner);
    }

    public static void set(View view, Object owner) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    /**
     * The executor runs each block through runOnUiThread, so a block given on the UI thread runs
     * at once and any other is queued there.
     */
    public static Executor scope(Activity activity) {
        return activity::runOnUiThread;
    }
}
