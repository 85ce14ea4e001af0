/* A view's lifecycle owner tag, and an activity's UI-thread scope. */
package androidx.lifecycle;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.Executor;

import tv.xui.app.R;

public final class O_2 {
    public static Object e(View view) {
        return view.getTag(R.id.view_tree_lifecycle_owner);
    }

    public static void i(View view, Object owner) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    public static Executor f(Activity activity) {
        return activity::runOnUiThread;
    }
}
