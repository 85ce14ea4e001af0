/* Keeps pages inside the WebView. */
package ui;

import android.webkit.WebViewClient;

public final class WebClient extends WebViewClient {
}
