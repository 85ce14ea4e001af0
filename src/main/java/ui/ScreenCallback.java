/* 14: image memory cache, 15: image disk folder, 16: catalogue change. */
package ui;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.util.function.Supplier;

import regions.Regions;
import tv.xui.app.MainActivity;

public final class ScreenCallback implements Supplier<Object> {
    private final MainActivity activity;
    private final int id;

    public ScreenCallback(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public Object get() {
        // A new cache of 64 entries on each call; with sizeOf not overridden, LruCache counts
        // entries, not bytes.
        if (id == 14) return new LruCache<String, Bitmap>(64);
        if (id == 15) {
            File dir = new File(Regions.cacheDir, "images");
            // A failed mkdirs is ignored and the folder is returned either way.
            dir.mkdirs();
            return dir;
        }
        // Any other id, such as 16, bumps uiIndex and returns null; read and write both happen on
        // the UI thread, so two bumps cannot interleave.
        activity.runOnUiThread(() -> activity.uiIndex.set(activity.uiIndex.get() + 1));
        return null;
    }
}
