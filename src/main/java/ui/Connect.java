/* Asks the panel for a code. */
package ui;

import tv.xui.app.MainActivity;

public final class Connect extends Job {
    private final String code;
    private final boolean remember;

    public Connect(MainActivity activity, String code, boolean remember, Object unused) {
        super(activity, unused);
        this.code = code;
        this.remember = remember;
    }

    @Override
    public void run() {
        // busy stays true until the answer reaches the UI thread, where it is cleared first on
        // both paths.
        activity.busy = true;
        ask("code?c=" + code, body -> {
            activity.busy = false;
            if (body != null) {
                activity.uiState.set(null);
                // Clears the message, stores code and answer, on disk only when remember is set,
                // then loads the data.
                activity.getStore().save(code, body, remember);
                activity.loadData();
            } else {
                activity.uiState.set("Code refusé");
                // The message is set before Boot rebuilds the stack, so the new home screen shows
                // it.
                new Boot(activity, null).run();
            }
        });
    }
}
