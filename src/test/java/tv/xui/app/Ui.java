/* Test helpers: the panel stand-in, the app under Robolectric and its texts. */
package tv.xui.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.widget.*;

import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import panel.PanelServer;

final class Ui {
    /**
     * Root of the current test's panel data copy; set by startPanel, written through
     * AppTest.write.
     */
    static Path data;

    static String startPanel() throws Exception {
        // Files.walk lists DATA itself first and parents before children, so copying in that order
        // creates each directory before its files.
        data = Files.createTempDirectory("panel").resolve("data");
        for (Path file : (Iterable<Path>) Files.walk(PanelServer.DATA)::iterator)
            Files.copy(file, data.resolve(PanelServer.DATA.relativize(file).toString()));
        // Port 0 lets the system pick a free port, read back from the running server.
        return setPanel("http://127.0.0.1:" + PanelServer.start(data, 0).getAddress().getPort() + "/");
    }

    static String setPanel(String panel) {
        getApplication().getSharedPreferences("xui_native", 0).edit().putString("panel", panel).commit();
        return panel;
    }

    static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void settle(BooleanSupplier done, long millis) throws InterruptedException {
        // Runs the main looper every 20 ms until done holds or time runs out; a timeout just
        // returns, so callers check done themselves.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (done.getAsBoolean()) return;
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        settle(done, 9000);
        // Fails only if done is still false after 9 seconds.
        assertTrue(done.getAsBoolean());
    }

    static void enter(MainActivity activity, String code) {
        views(activity, EditText.class).get(0).setText(code);
        find(activity, "OK").performClick();
        // Runs just the first queued task, so tests can see the state right after the click,
        // before any answer.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    static void connect(MainActivity activity) throws InterruptedException {
        enter(activity, "1234");
        // Also waits until the catalogue has three sections.
        await(() -> shows(activity, "Info 24", "Bandes-annonces") && activity.catalog.sections.size() == 3);
    }

    static boolean shows(MainActivity activity, String... texts) {
        return texts(activity).containsAll(List.of(texts));
    }

    static TextView find(MainActivity activity, String text) {
        // get() throws NoSuchElementException when no TextView has exactly this text.
        return views(activity, TextView.class).stream().filter(v -> text.equals(v.getText().toString())).findFirst().get();
    }

    static List<String> texts(MainActivity activity) {
        return views(activity, TextView.class).stream().map(v -> v.getText().toString()).collect(Collectors.toList());
    }

    static <T extends View> List<T> views(MainActivity activity, Class<T> type) {
        // Starts at the content frame, so only the activity's own views are searched.
        return views(activity.findViewById(android.R.id.content), type);
    }

    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first, parent before children, so results follow tree order; the start view itself
        // counts if it matches.
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        return found;
    }
}
