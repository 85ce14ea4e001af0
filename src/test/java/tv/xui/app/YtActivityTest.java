/* YtActivity: opened from the catalogue, its page and script, the keys, back and the lifecycle. */
package tv.xui.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import features.Features;
import scripts.Scripts;
import ui.Bridge;

@RunWith(RobolectricTestRunner.class)
public class YtActivityTest {
    static final String PAGE = "https://cms.player.example/assets/tv/kzp.html?ids=";

    static boolean key(YtActivity activity, int action, int code) {
        return activity.dispatchKeyEvent(new KeyEvent(action, code));
    }

    @Test
    public void playsTheListChosenInTheCatalogue() throws Exception {
        Ui.startPanel();
        MainActivity main = Ui.start().get();
        Ui.connect(main);
        Ui.server.stop(0);
        Ui.find(main, "Bandes-annonces").performClick();
        YtActivity activity = Robolectric.buildActivity(YtActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(PAGE + "aqz-KE-bpKQ,eRsGyueVLvQ&s=0&t=Big+Buck+Bunny%7CSintel&l=Bandes-annonces",
                shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(Set.of("*"), Scripts.added.get(activity.webView).values().iterator().next());
    }

    @Test
    public void postsKeysOnPressAndLoadsWithoutExtrasOrScript() {
        Features.provided.clear();
        YtActivity activity = Robolectric.buildActivity(YtActivity.class).setup().get();
        Features.provided.add("DOCUMENT_START_SCRIPT");
        assertEquals(PAGE + "&s=0&t=&l=", shadowOf(activity.webView).getLastLoadedUrl());
        assertNull(Scripts.added.get(activity.webView));
        assertTrue(key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        assertTrue(key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("k:'ff'"));
    }

    @Test
    public void backFinishesOnReleaseUnlessThePageHandlesIt() {
        ActivityController<YtActivity> controller = Robolectric.buildActivity(YtActivity.class).setup();
        YtActivity activity = controller.get();
        ShadowWebView view = shadowOf(activity.webView);
        Bridge bridge = (Bridge) view.getJavascriptInterface("ArxTz");
        bridge.handlesBack(true);
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(view.getLastEvaluatedJavascript().contains("k:'back'"));
        bridge.handlesBack(false);
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFinishing());
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        assertTrue(view.wasOnPauseCalled() && view.wasDestroyCalled());
        assertNull(activity.webView);
    }
}
