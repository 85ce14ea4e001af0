/* Shows a message. */
package ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import tv.xui.app.MainActivity;

public final class LoadingScreen extends Screen {
    public final String message;

    public LoadingScreen(String message) {
        this.message = message;
    }

    @Override
    public View view(MainActivity activity) {
        // A new centred TextView on each draw; the message is fixed at construction, so changing
        // it means pushing a new screen.
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        return text;
    }
}
