/* The session job: asks the panel again for the saved code. */
package ui;

import tv.xui.app.MainActivity;

public final class Restart extends Job {
    public Restart(MainActivity activity, Object unused) {
        super(activity, unused);
    }

    @Override
    public void run() {
        String key = activity.getStore().savedKey();
        ask("code?c=" + key, body -> {
            if (body == null) return;
            activity.getPanel().save(key, body, true);
            new Init(activity, null).run();
        });
    }
}
