/* t: a view's parent; u: the view-model-store owner tagged on a view. */
package androidx.lifecycle;

import android.view.View;

import java.util.function.Function;

import tv.xui.app.R;

public final class Y_2 {
    public static final Function<View, View> t = v -> v.getParent() instanceof View ? (View) v.getParent() : null;
    public static final Function<View, X_2> u = v -> {
        Object owner = v.getTag(R.id.view_tree_view_model_store_owner);
        return owner instanceof X_2 ? (X_2) owner : null;
    };
}
