/* Stand-in for AndroidX WebKit's feature check. */
package features;

import java.util.HashSet;
import java.util.Set;

public final class Features {
    public static final Set<String> provided = new HashSet<>(Set.of("DOCUMENT_START_SCRIPT"));

    public static boolean isSupported(String feature) {
        // Answers from this editable set, whereas AndroidX WebKit asks the installed WebView.
        return provided.contains(feature);
    }
}
