/* Takes the panel's last answer from the panel store. */
package ui;

import org.json.JSONException;
import org.json.JSONObject;

import tv.xui.app.MainActivity;

public final class Init extends Job {
    public Init(MainActivity activity, Object unused) {
        super(activity, unused);
    }

    @Override
    public void run() {
        try {
            // Parses the panel store's saved answer for the current code; an empty or malformed
            // answer throws and is ignored, leaving info as it was and skipping the redraw.
            activity.info = new JSONObject(activity.getPanel().savedJson());
            new ScreenCallback(activity, 16).get();
        } catch (JSONException ignored) {
        }
    }
}
