/* Test helpers: the panel stand-in on a copy of its data, the app under Robolectric and what it shows. */
package tv.xui.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import panel.PanelServer;

final class Ui {
    static Path data;
    static HttpServer server;

    static String startPanel() throws Exception {
        data = Files.createTempDirectory("panel");
        for (Path file : (Iterable<Path>) Files.walk(PanelServer.DATA)::iterator)
            Files.copy(file, data.resolve(PanelServer.DATA.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
        server = PanelServer.start(data, 0);
        return setPanel("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static String setPanel(String panel) {
        getApplication().getSharedPreferences("xui_native", 0).edit().putString("panel", panel).commit();
        return panel;
    }

    static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void settle(BooleanSupplier done, long millis) throws InterruptedException {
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
        assertTrue(done.getAsBoolean());
    }

    static void enter(MainActivity activity, String code) {
        views(activity, EditText.class).get(0).setText(code);
        find(activity, "OK").performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    static void connect(MainActivity activity) throws InterruptedException {
        enter(activity, "1234");
        await(() -> shows(activity, "Info 24", "Bandes-annonces") && activity.catalog.sections.size() == 3);
    }

    static boolean shows(MainActivity activity, String... texts) {
        return texts(activity).containsAll(List.of(texts));
    }

    static TextView find(MainActivity activity, String text) {
        for (TextView view : views(activity, TextView.class))
            if (view.getText().toString().equals(text)) return view;
        throw new AssertionError(text + " not in " + texts(activity));
    }

    static List<String> texts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(activity, TextView.class)) texts.add(view.getText().toString());
        return texts;
    }

    static <T extends View> List<T> views(MainActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            collect(((ViewGroup) view).getChildAt(i), type, found);
    }
}
