/* The app's jobs, with the panel stand-in. */
package tv.xui.app;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import dispatch.MainDispatcher;
import features.Features;
import imaging.Hub;
import scripts.Scripts;
import tasks.LaunchJob;
import ui.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Start of every URL YtActivity loads; the ids and then s, t and l follow, as "&s=0&t=&l="
     * when none are passed.
     */
    static final String PAGE = "https://cms.player.example/assets/tv/kzp.html?ids=";
    String panel;

    /**
     * Each test gets a fresh data copy and its own server, so files written by one test never
     * reach another.
     */
    @Before
    public void startPanel() throws Exception {
        panel = Ui.startPanel();
    }

    void write(String file, String text) throws Exception {
        Files.writeString(Ui.data.resolve(file), text);
    }

    static boolean key(YtActivity activity, int action, int code) {
        return activity.dispatchKeyEvent(new KeyEvent(action, code));
    }

    @Test
    public void startsOnTheHomeScreenAndKeepsTheRoot() {
        MainActivity activity = Ui.start().get();
        // The code field and OK are both TextViews, so the empty text is the code field.
        assertEquals(List.of("", "OK"), Ui.texts(activity));
        activity.pushScreen(new PlayerScreen("a"));
        activity.pushScreen(new PlayerScreen("a"));
        activity.popToRoot();
        activity.onBackPressed();
        // popToRoot dropped both players, so this back is taken on the home screen and finishes
        // the activity.
        assertTrue(activity.currentScreen() instanceof HomeScreen && activity.isFinishing());
        // popToRoot keeps whatever sits at index 0 of screens, here a loading screen.
        activity.screens.set(0, new LoadingScreen("x"));
        activity.pushScreen(new PlayerScreen("a"));
        activity.popToRoot();
        assertTrue(activity.currentScreen() instanceof LoadingScreen);
    }

    @Test
    public void connectsBrowsesAndPlays() throws Exception {
        MainActivity activity = Ui.start().get();
        Ui.enter(activity, "1234");
        // Ui.enter runs only one main-looper task, so no answer has arrived yet.
        assertEquals(List.of("Connexion…"), Ui.texts(activity));
        Ui.await(() -> Ui.shows(activity, "Info 24", "Sport 1", "Le Film", "Bandes-annonces"));
        Ui.find(activity, "Le Film").performClick();
        Ui.idle();
        assertEquals(panel + "vod/film.mp4", shadowOf(Ui.views(activity, VideoView.class).get(0)).getVideoURIString());
        activity.onBackPressed();
        // The first long click adds a "★"-prefixed copy of the entry; the second is made on that
        // copy.
        for (String name : List.of("Info 24", "★ Info 24")) {
            Ui.idle();
            Ui.find(activity, name).performLongClick();
        }
        Ui.idle();
        // find throws when nothing matches, so this call checks that the plain entry is still
        // shown.
        Ui.find(activity, "Info 24");
    }

    @Test
    public void restoresTheCatalogueOnlyWhenRemembered() throws Exception {
        Ui.connect(Ui.start().get());
        // The second activity shows the film with no code entered, so the catalogue was kept.
        MainActivity second = Ui.start().get();
        Ui.await(() -> Ui.shows(second, "Le Film"));
        // After a connect with false as its second argument, a fresh start has no catalogue.
        second.connect("1234", false);
        Ui.await(() -> !second.busy);
        assertNull(Ui.start().get().catalog);
    }

    @Test
    public void refusesAnEmptyFieldAnUnknownCodeAndCorruptJson() throws Exception {
        MainActivity activity = Ui.start().get();
        Ui.enter(activity, " ");
        assertTrue(!activity.busy && Ui.shows(activity, "Entrez votre code d'activation"));
        Ui.enter(activity, "9999");
        Ui.await(() -> Ui.shows(activity, "Code refusé"));
        // A saved code beside cut-off JSON must give a start with no catalogue rather than a
        // crash.
        getApplication().getSharedPreferences("xui_store", 0).edit().putString("key", "1").putString("json", "{").commit();
        assertNull(Ui.start().get().catalog);
    }

    @Test
    public void resumeRestartsTheSessionAndReloadsAndInitKeepsItsAnswer() throws Exception {
        ActivityController<MainActivity> controller = Ui.start();
        MainActivity activity = controller.get();
        Ui.connect(activity);
        write("1234/panel.json", "{\"message\":\"Nouveau\"}");
        write("1234/vod.json", "[{\"name\":\"Autre film\",\"url\":\"u\"}]");
        controller.pause().stop().restart().resume();
        // Held so that the later stop can be checked to have cancelled this very job.
        LaunchJob job = activity.sessionJob;
        Ui.await(() -> Ui.shows(activity, "Nouveau", "Autre film"));

        activity.pushScreen(new PlayerScreen("p"));
        JSONArray vod = activity.catalog.sections.get("vod");
        controller.pause().stop();
        assertTrue(job.cancelled && activity.sessionJob == null);
        controller.restart().resume();
        assertNotNull(activity.sessionJob);
        Ui.settle(() -> false, 300);
        // With a player on top, the resumed job leaves the vod section the same JSONArray object
        // 300 ms later.
        assertSame(vod, activity.catalog.sections.get("vod"));
        activity.busy = true;
        controller.pause().stop().restart().resume();
        assertNull(activity.sessionJob);

        // With the panel address cleared, a new activity still shows the last fetched message.
        Ui.setPanel("");
        MainActivity next = Ui.start().get();
        Ui.await(() -> Ui.shows(next, "Nouveau"));
    }

    @Test
    public void checkOpensOnlyANewerVersionAndTheUpdateRelaunches() throws Exception {
        ShadowApplication app = shadowOf(getApplication());
        Ui.start();
        // A plain start opens ACTION_VIEW on app.apk of this panel; action and data are compared
        // as one string.
        Ui.await(() -> app.peekNextStartedActivity() != null);
        Intent update = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + panel + "app.apk", update.getAction() + update.getData());
        // Neither code 1 in version.json nor an empty panel address may open anything within 500
        // ms.
        write("version.json", "{\"code\":1,\"url\":\"u\"}");
        Ui.start();
        Ui.setPanel("");
        Ui.start();
        Ui.settle(() -> false, 500);
        assertNull(app.getNextStartedActivity());

        // The two broadcasts lead to exactly one start of MainActivity; the last null rules out a
        // second.
        getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        getApplication().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        Ui.idle();
        Intent started = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void showsIconsThroughTheCachesDecodedOnTheMainThread() throws Exception {
        write("1234/vod.json", "[{\"name\":\"F\",\"url\":\"u\",\"icon\":\"http://{host}/img/none.png\"}]");
        MainActivity activity = Ui.start().get();
        Ui.connect(activity);
        Ui.await(() -> Ui.views(activity, ImageView.class).get(1).getDrawable() != null);
        assertNotNull(Ui.views(activity, ImageView.class).get(0).getDrawable());
        assertNull(Ui.views(activity, ImageView.class).get(4).getDrawable());
        assertEquals(2, new File(activity.getCacheDir(), "images").list().length);
        ImageView again = new ImageView(activity);
        Hub.current.load(panel + "img/red.png", again);
        // Loading through the hub decodes to RGB_565.
        assertEquals(Bitmap.Config.RGB_565, ((BitmapDrawable) again.getDrawable()).getBitmap().getConfig());
        assertSame(MainDispatcher.instance, Hub.current.builder.defaults.dispatcher);
    }

    @Test
    public void playsTheYouTubeListChosenInTheCatalogue() throws Exception {
        MainActivity main = Ui.start().get();
        Ui.connect(main);
        Ui.find(main, "Bandes-annonces").performClick();
        YtActivity activity = Robolectric.buildActivity(YtActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The ids joined by a comma, s=0, the titles joined by "|" (%7C) with spaces as "+", and l
        // the section label.
        assertEquals(PAGE + "aqz-KE-bpKQ,eRsGyueVLvQ&s=0&t=Big+Buck+Bunny%7CSintel&l=Bandes-annonces",
                shadowOf(activity.webView).getLastLoadedUrl());
        // "*" registers the document-start script for every origin.
        assertEquals(Set.of("*"), Scripts.added.get(activity.webView).values().iterator().next());
        // 1 is WebSettings.MIXED_CONTENT_NEVER_ALLOW.
        assertEquals(1, activity.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void ytPostsKeysOnPressAndLoadsWithoutExtrasOrScript() {
        // Setup sees the feature set empty; it is refilled right after so later tests find the
        // default.
        Features.provided.clear();
        YtActivity activity = Robolectric.buildActivity(YtActivity.class).setup().get();
        Features.provided.add("DOCUMENT_START_SCRIPT");
        assertEquals(PAGE + "&s=0&t=&l=", shadowOf(activity.webView).getLastLoadedUrl());
        // With no extras the URL has no ids and empty t and l.
        assertNull(Scripts.added.get(activity.webView));
        assertTrue(key(activity, ACTION_DOWN, KEYCODE_MEDIA_FAST_FORWARD));
        assertTrue(key(activity, ACTION_UP, KEYCODE_DPAD_CENTER));
        assertFalse(key(activity, ACTION_DOWN, KEYCODE_A));
        // The last script still holds 'ff', so neither the center release nor the unconsumed A ran
        // any script.
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("k:'ff'"));
    }

    @Test
    public void ytBackFinishesOnReleaseUnlessThePageHandlesIt() {
        ActivityController<YtActivity> controller = Robolectric.buildActivity(YtActivity.class).setup();
        YtActivity activity = controller.get();
        ShadowWebView view = shadowOf(activity.webView);
        Bridge bridge = (Bridge) view.getJavascriptInterface("ArxTz");
        bridge.handlesBack(true);
        // While the page handles back, the release goes to it as k:'back'.
        key(activity, ACTION_UP, KEYCODE_BACK);
        assertTrue(view.getLastEvaluatedJavascript().contains("k:'back'"));
        bridge.handlesBack(false);
        key(activity, ACTION_DOWN, KEYCODE_BACK);
        // Once it no longer does, a press alone does not finish; only the release does.
        assertFalse(activity.isFinishing());
        key(activity, ACTION_UP, KEYCODE_BACK);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(view.wasOnPauseCalled() && view.wasDestroyCalled() && activity.webView == null);
    }
}
