/* Loads images from memory, else the disk folder, else the network. */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

import store.Store;

public final class Engine {
    public final Builder builder;

    public Engine(Builder builder) {
        this.builder = builder;
    }

    public void load(String url, ImageView view) {
        LruCache<String, Bitmap> memory = (LruCache<String, Bitmap>) builder.memoryCache.get();
        Bitmap cached = memory.get(url);
        // A memory hit sets the bitmap at once on the calling thread and skips all background
        // work.
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        ((Executor) builder.callFactory.get()).execute(() -> {
            // Any failure, network, file or decode, is swallowed and leaves the view as it was.
            try {
                // The file name is the hex of the URL's hashCode, e.g. a hash of 255 gives the
                // name ff; two URLs with equal hashes share one file.
                File file = new File((File) builder.diskCache.get(), Integer.toHexString(url.hashCode()));
                if (!file.exists()) {
                    byte[] bytes = Store.get(url);
                    // Bytes are written to a temp file in the same folder, then moved over the
                    // target, so the final name only ever holds a complete download.
                    Path part = Files.write(Files.createTempFile(file.getParentFile().toPath(), null, null), bytes);
                    Files.move(part, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = builder.defaults.rgb565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                // An undecodable file gives no bitmap, so nothing is cached or shown; the file
                // stays on disk.
                if (bitmap == null) return;
                memory.put(url, bitmap);
                // The view is updated through the defaults' dispatcher, which decides on which
                // thread the ImageView is touched.
                builder.defaults.dispatcher.execute(() -> view.setImageBitmap(bitmap));
            } catch (Exception ignored) {
            }
        });
    }
}
