/* Chrome client for HTML5 video, with a black 1×1 poster. */
package ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebChromeClient;

public final class WebChrome extends WebChromeClient {
    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap poster = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        poster.eraseColor(Color.BLACK);
        return poster;
    }
}
