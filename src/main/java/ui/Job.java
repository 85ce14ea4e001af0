/* A job of MainActivity's; ask() GETs a panel path in the background and answers on the UI thread. */
package ui;

import java.util.function.Consumer;

import common.Prefs;
import store.Store;
import tasks.Workers;
import tv.xui.app.MainActivity;

abstract class Job implements Runnable {
    protected final MainActivity activity;

    Job(MainActivity activity, Object unused) {
        this.activity = activity;
    }

    /** Hands the answer, or null when the request fails, to then. */
    protected void ask(String path, Consumer<String> then) {
        String url = Prefs.nativePrefs.getString("panel", "") + path;
        Workers.background.execute(() -> {
            String body;
            try {
                body = Store.text(url);
            } catch (Exception e) {
                body = null;
            }
            String result = body;
            activity.runOnUiThread(() -> then.accept(result));
        });
    }
}
