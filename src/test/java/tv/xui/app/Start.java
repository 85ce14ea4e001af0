/* Starts the app with the panel stand-in; -Dcode=CODE types a code. */
package tv.xui.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        String code = System.getProperty("code");
        System.out.println("panel: " + Ui.startPanel());
        MainActivity activity = Ui.start().get();
        // The supplier never returns true, so each settle waits its full time for background
        // loads.
        Ui.settle(() -> false, 1000);
        show("started", activity);
        // Without -Dcode the run ends after the first screen.
        if (code == null) return;
        Ui.enter(activity, code);
        show("code entered", activity);
        Ui.settle(() -> false, 2000);
        show("answered", activity);
    }

    static void show(String step, MainActivity activity) {
        System.out.println("== " + step + ": " + activity.currentScreen().getClass().getSimpleName() + " " + Ui.texts(activity));
    }
}
