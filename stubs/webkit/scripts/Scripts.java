/* Stand-in for AndroidX WebKit's document-start scripts: keeps them per WebView. */
package scripts;

import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Scripts {
    public static final Map<WebView, Map<String, Set<String>>> added = new WeakHashMap<>();

    public static void add(WebView view, String script, Set<String> rules) {
        added.computeIfAbsent(view, v -> new LinkedHashMap<>()).put(script, rules);
    }
}
