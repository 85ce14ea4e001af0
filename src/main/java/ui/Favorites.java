/* Favourite items, by address. */
package ui;

import android.content.SharedPreferences;

public final class Favorites {
    public static SharedPreferences prefs;

    public static boolean has(String url) {
        // An address never stored counts as not a favourite.
        return prefs.getBoolean(url, false);
    }

    public static void toggle(String url) {
        // Flips the stored flag; apply writes to disk in the background.
        prefs.edit().putBoolean(url, !has(url)).apply();
    }
}
