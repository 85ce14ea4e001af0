/* The app's store, or with a parent the panel's answers; and the app's HTTP GET. */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class Store {
    private final SharedPreferences prefs;
    private final Store parent;
    private String key, json;

    public Store(Context context) {
        this(context, null);
    }

    public Store(Context context, Store parent) {
        // A store without parent uses the xui_store file and a child uses xui_panel, so the two
        // never share keys.
        this.prefs = context.getSharedPreferences(parent == null ? "xui_store" : "xui_panel", 0);
        this.parent = parent;
    }

    public String savedKey() {
        // A child keeps no code of its own and reads its parent's.
        if (parent != null) return parent.savedKey();
        // The in-memory key wins over the saved one, so a code saved without remember still holds
        // for this process; empty string when neither exists.
        return key != null ? key : prefs.getString("key", "");
    }

    public String savedJson() {
        // In a child, each answer is stored under its code; e.g. the code 1234 reads the entry
        // named 1234 from xui_panel.
        return json != null ? json : prefs.getString(parent == null ? "json" : savedKey(), "");
    }

    public void save(String key, String json, boolean remember) {
        SharedPreferences.Editor editor = prefs.edit();
        if (parent != null) {
            // A child stores only code to answer and ignores remember, returning before the fields
            // are touched.
            editor.putString(key, json).apply();
            return;
        }
        this.key = key;
        this.json = json;
        // Not remembering also deletes any earlier saved pair, so a later process starts without a
        // code.
        if (remember) editor.putString("key", key).putString("json", json);
        else editor.remove("key").remove("json");
        editor.apply();
    }

    public int savedIndex() {
        // 0 when nothing was saved.
        return prefs.getInt("index", 0);
    }

    public void saveIndex(int index) {
        prefs.edit().putInt("index", index).apply();
    }

    public static String text(String url) throws IOException {
        // Bytes are decoded as UTF-8 whatever charset the server declares.
        return new String(get(url), StandardCharsets.UTF_8);
    }

    public static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode sends the request; any status other than 200 raises an IOException
        // naming the URL and the status.
        if (connection.getResponseCode() != 200) throw new IOException(url + ": " + connection.getResponseCode());
        // The stream is closed by try-with-resources after the whole body is read into memory.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
