/* The code field, the messages, then the catalogue. */
package ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import imaging.Hub;
import tv.xui.app.MainActivity;
import tv.xui.app.YtActivity;

public final class HomeScreen extends Screen {
    @Override
    public View view(MainActivity activity) {
        // The whole screen is rebuilt from activity state on every draw, so text typed in the
        // field is lost when a redraw happens.
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(activity);
        field.setHint("Code d'activation");
        column.addView(field);
        text(column, new Button(activity), "OK").setOnClickListener(v -> {
            // The code is trimmed first, so spaces alone count as empty and show the prompt
            // instead of connecting.
            String code = field.getText().toString().trim();
            if (code.isEmpty()) activity.uiState.set("Entrez votre code d'activation");
            else activity.connect(code, true);
        });
        // The message cell, set by Connect or by this button, shows under the button until it is
        // cleared to null.
        if (activity.uiState.get() != null) text(column, new TextView(activity), (String) activity.uiState.get());
        JSONObject info = activity.info;
        // The panel answer's optional message line comes next.
        if (info != null && info.has("message")) text(column, new TextView(activity), info.optString("message"));
        Catalog catalog = activity.catalog;
        if (catalog != null) {
            // index runs across all sections, not per section, so it matches the position saved on
            // click and compared with pendingIndex; e.g. sections of 3 and 2 items give 0 to 4.
            int index = 0;
            for (Map.Entry<String, JSONArray> section : catalog.sections.entrySet()) {
                text(column, new TextView(activity), section.getKey());
                for (int i = 0; i < section.getValue().length(); i++) item(activity, column, section.getValue().optJSONObject(i), index++);
            }
        }
        // A ScrollView holds one child, hence the single column, and lets a long catalogue scroll.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        return scroll;
    }

    /**
     * Returns the view so callers can attach a listener or cast it, as the buttons do.
     */
    private static TextView text(LinearLayout parent, TextView view, String text) {
        view.setText(text);
        parent.addView(view);
        return view;
    }

    private static void item(MainActivity activity, LinearLayout column, JSONObject item, int index) {
        LinearLayout row = new LinearLayout(activity);
        ImageView icon = new ImageView(activity);
        if (item.has("icon")) Hub.current.load(item.optString("icon"), icon);
        // Items without an icon keep an empty 96 by 96 slot, so rows line up.
        row.addView(icon, new LinearLayout.LayoutParams(96, 96));
        String url = item.optString("url");
        // The star marks favourites and is computed at draw time, so a toggle shows only after the
        // redraw.
        Button button = (Button) text(row, new Button(activity), (Favorites.has(url) ? "★ " : "") + item.optString("name"));
        button.setOnClickListener(v -> {
            // The position is saved before leaving so Resume can focus the same item again.
            activity.getStore().saveIndex(index);
            // Items with ids open the web player activity from entry 0; other items push an in-app
            // player for their url.
            if (item.has("ids")) {
                activity.startActivity(new Intent(activity, YtActivity.class).putExtra("ids", item.optString("ids"))
                        .putExtra("start", 0).putExtra("titles", item.optString("titles")).putExtra("list", item.optString("name")));
            } else {
                activity.pushScreen(new PlayerScreen(url));
            }
        });
        button.setOnLongClickListener(v -> {
            Favorites.toggle(url);
            // Triggers the catalogue-change redraw so the star updates; returning true stops a
            // click from also firing.
            new ScreenCallback(activity, 16).get();
            return true;
        });
        // Posted so focus is asked for once the button is attached; only the item at the saved
        // index takes it.
        if (index == activity.pendingIndex) button.post(button::requestFocus);
        column.addView(row);
    }
}
