/* The native settings; "panel" is the panel's address. */
package common;

import android.content.SharedPreferences;

public final class Prefs {
    public static SharedPreferences nativePrefs;
}
