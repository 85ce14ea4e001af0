/*
 * Plays a list of videos in a full-screen WebView that loads a remote page, passing ids, start
 * index, titles and list from the intent extras as query parameters. dispatchKeyEvent turns known
 * remote keys into short names and posts them to the page as JSON strings. On WebViews that
 * support it, a document-start script hides player overlays on YouTube hosts and accepts seek
 * messages. The WebView follows the activity's pause, resume and destroy calls.
 */
package tv.xui.app;

import static android.view.KeyEvent.*;

import ui.Bridge;
import ui.WebChrome;
import ui.WebClient;

import scripts.Scripts;

import checks.Checks;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Set;

import features.Features;

/**
 * Lecteur YouTube plein écran dans une WebView ; les touches de la télécommande
 * sont transmises à la page, le retour ferme l'activité sauf si la page le gère.
 */
public final class YtActivity extends Activity {

    /**
     * When false, releasing back finishes the activity. When true, the back key is posted to the
     * page instead.
     */
    public volatile boolean webHandlesBack;
    /**
     * Assigned only at the end of onCreate, so earlier key events find it null and are consumed
     * without effect.
     */
    public WebView webView;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent e) {
        Checks.notNullParam(e, "e");
        // Codes not listed fall through to the default handling. Every listed code is always
        // consumed, even when the WebView is missing.
        int code = e.getKeyCode();
        String key;
        switch (code) {
            case KEYCODE_BACK:
            case KEYCODE_ESCAPE:
                key = "back";
                break;
            case KEYCODE_SPACE:
            case KEYCODE_MEDIA_PLAY_PAUSE:
            case KEYCODE_MEDIA_PLAY:
            case KEYCODE_MEDIA_PAUSE:
                key = "pp";
                break;
            case KEYCODE_DPAD_CENTER:
            case KEYCODE_ENTER:
            case KEYCODE_NUMPAD_ENTER:
                key = "ok";
                break;
            case KEYCODE_MEDIA_NEXT:
            case KEYCODE_CHANNEL_UP:
                key = "next";
                break;
            case KEYCODE_MEDIA_PREVIOUS:
            case KEYCODE_CHANNEL_DOWN:
                key = "prev";
                break;
            case KEYCODE_MEDIA_REWIND:
                key = "rw";
                break;
            case KEYCODE_MEDIA_FAST_FORWARD:
                key = "ff";
                break;
            case KEYCODE_DPAD_UP:
                key = "up";
                break;
            case KEYCODE_DPAD_DOWN:
                key = "down";
                break;
            case KEYCODE_DPAD_LEFT:
                key = "left";
                break;
            case KEYCODE_DPAD_RIGHT:
                key = "right";
                break;
            default:
                return super.dispatchKeyEvent(e);
        }

        // Back acts only on release (action 1), so one press finishes or posts once. The other
        // keys act on press (action 0), so holding a key sends a message with each repeated press
        // event.
        if (key.equals("back")) {
            if (e.getAction() == ACTION_UP) {
                if (this.webHandlesBack) {
                    WebView pView = this.webView;
                    if (pView != null) {
                        pView.evaluateJavascript("try{window.postMessage(JSON.stringify({tz:'key',k:'back'}),'*')}catch(e){}", null);
                    }
                } else {
                    finish();
                }
            }
            return true;
        } else {
            if (e.getAction() == ACTION_DOWN) {
                // The key name always comes from the switch above, so only fixed words are
                // inserted into the script. For example, code 22 yields k:'right'.
                String js = "try{window.postMessage(JSON.stringify({tz:'key',k:'" + key + "'}),'*')}catch(e){}";
                WebView pView = this.webView;
                if (pView != null) {
                    pView.evaluateJavascript(js, null);
                }
            }
            return true;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Missing extras default to empty strings, and start defaults to 0. Titles and list
            // are URL-encoded below, while ids is inserted as given.
            String ids = getIntent().getStringExtra("ids");
            if (ids == null) {
                ids = "";
            }

            int start = getIntent().getIntExtra("start", 0);

            String titles = getIntent().getStringExtra("titles");
            if (titles == null) {
                titles = "";
            }
            String encodedTitles = URLEncoder.encode(titles, "UTF-8");

            String list = getIntent().getStringExtra("list");
            if (list == null) {
                list = "";
            }
            String encodedList = URLEncoder.encode(list, "UTF-8");

            WebView webView = new WebView(this);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.setBackgroundColor(Color.BLACK);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            try {
                // A failed feature check or script install is ignored, so the page simply loads
                // without the injected style.
                if (Features.isSupported("DOCUMENT_START_SCRIPT")) {
                    Set<String> rules = Collections.singleton("*");
                    Checks.notNullValue(rules, "singleton(...)");

                    // Runs only when the hostname is youtube.com or youtube-nocookie.com, or a
                    // subdomain of either. It adds one style element with id arxc and checks that
                    // id to avoid duplicates. It tries again at DOMContentLoaded because head may
                    // not exist yet at document start. It posts arx clean to the parent. It
                    // accepts only string messages containing "arx", and a seek message sets the
                    // video's currentTime to m.t.
                    String script = "(function(){try{if(!/(^|\\.)youtube(-nocookie)?\\.com$/.test(location.hostname))return;\n" +
                            "var css='.ytp-watermark,.ytp-youtube-button,.ytp-chrome-top,.ytp-chrome-bottom,.ytp-gradient-top,.ytp-gradient-bottom,.ytp-pause-overlay,.ytp-ce-element,.ytp-endscreen-content,.ytp-autonav-endscreen,.ytp-upnext,.ytp-videowall-still,.ytp-cards-teaser,.ytp-cards-button,.ytp-paid-content-overlay,.ytp-spinner,.ytp-large-play-button,.ytp-cued-thumbnail-overlay,.ytp-impression-link,.ytp-title,.ytp-title-channel,.ytp-show-cards-title,.ytp-bezel,.ytp-bezel-text-wrapper,.ytp-tooltip,.ytp-contextmenu,.ytp-popup,.ytp-share-panel,.ytp-overflow-panel,.ytp-error,.iv-branding,.branding-img-container,.annotation{display:none!important;opacity:0!important;visibility:hidden!important}html,body,.html5-video-player{background:#000!important}';\n" +
                            "var add=function(){if(document.getElementById('arxc'))return;var r=document.head||document.documentElement;if(!r)return;var s=document.createElement('style');s.id='arxc';s.textContent=css;r.appendChild(s);};\n" +
                            "add();document.addEventListener('DOMContentLoaded',add);\n" +
                            "try{parent.postMessage(JSON.stringify({arx:'clean'}),'*')}catch(e){}\n" +
                            "window.addEventListener('message',function(e){try{if(typeof e.data!=='string'||e.data.indexOf('\"arx\"')<0)return;var m=JSON.parse(e.data);if(m.arx==='seek'){var v=document.querySelector('video');if(v)v.currentTime=m.t;}}catch(x){}});\n" +
                            "}catch(e){}})();";

                    // The "*" rule installs the script for every origin, so the hostname test
                    // inside the script is what limits its effect.
                    Scripts.add(webView, script, rules);
                }
            } catch (Throwable ignored) { }

            webView.setWebChromeClient(new WebChrome());
            webView.setWebViewClient(new WebClient());
            // The bridge is built with this activity, which gives page scripts a path back to it
            // under the name ArxTz.
            webView.addJavascriptInterface(new Bridge(this), "ArxTz");
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);

            FrameLayout layout = new FrameLayout(this);
            layout.setBackgroundColor(Color.BLACK);
            layout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            setContentView(layout);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            // The titles and list are already encoded, and start is the integer extra.
            webView.loadUrl("https://cms.player.example/assets/tv/kzp.html?ids=" + ids + "&s=" + start + "&t=" + encodedTitles + "&l=" + encodedList);
            webView.requestFocus();
            this.webView = webView;
        } catch (Throwable thrown) {
            // Any failure, including the checked exception URLEncoder declares, is rethrown
            // unchecked so onCreate need not declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onDestroy() {
        // Stops the page, loads a blank page and destroys the WebView, then clears the field so
        // later calls see null.
        WebView pView = this.webView;
        if (pView != null) {
            pView.stopLoading();
            pView.loadUrl("about:blank");
            pView.destroy();
        }
        this.webView = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        WebView pView = this.webView;
        if (pView != null) {
            // Forwarded so the WebView pauses along with the activity. onResume mirrors this.
            pView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebView pView = this.webView;
        if (pView != null) {
            pView.onResume();
        }
    }

    /** Relance une exception contrôlée sans la déclarer. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
