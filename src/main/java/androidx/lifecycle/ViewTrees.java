/* A view's parent, and the view-model-store owner tagged on a view. */
package androidx.lifecycle;

import android.view.View;

import java.util.function.Function;

import tv.xui.app.R;

public final class ViewTrees {
    public static final Function<View, View> parent = v -> v.getParent() instanceof View view ? view : null;
    public static final Function<View, ViewModelStoreOwner> modelStoreOwner = v ->
            v.getTag(R.id.view_tree_view_model_store_owner) instanceof ViewModelStoreOwner owner ? owner : null;
}
