/* The cache folder, and the saved-state owner up a view's parents. */
package regions;

import android.view.View;

import androidx.lifecycle.ViewTrees;

import java.io.File;

import sequence.SeqUtil;
import tv.xui.app.R;

public final class Regions {
    public static File cacheDir;

    public static Object findOwner(View view) {
        return SeqUtil.firstOrNull(SeqUtil.mapNotNull(SeqUtil.generate(view, ViewTrees.parent),
                v -> v.getTag(R.id.view_tree_saved_state_registry_owner)));
    }
}
