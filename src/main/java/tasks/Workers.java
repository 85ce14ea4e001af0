/* The background pool, and a GET answered on the UI thread. */
package tasks;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import store.Store;

public final class Workers {
    public static final ExecutorService background = Executors.newCachedThreadPool();

    public static void fetch(Activity activity, String url, Consumer<String> then) {
        background.execute(() -> {
            String body;
            try {
                body = new String(Store.get(url), StandardCharsets.UTF_8);
            } catch (Exception e) {
                body = null;
            }
            String result = body;
            activity.runOnUiThread(() -> then.accept(result));
        });
    }
}
