/* The page's "ArxTz" interface. */
package ui;

import android.webkit.JavascriptInterface;

import tv.xui.app.YtActivity;

public final class Bridge {
    private final YtActivity activity;

    public Bridge(YtActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void handlesBack(boolean handles) {
        // Script on the page calls this on the WebView's bridge thread, not the UI thread; it only
        // stores the flag on the activity.
        activity.webHandlesBack = handles;
    }
}
