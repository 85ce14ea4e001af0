/* Opens the update address when the panel's version is newer. */
package ui;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import tv.xui.app.MainActivity;

public final class Check extends Job {
    public Check(MainActivity activity, Object unused) {
        super(activity, unused);
    }

    @Override
    public void run() {
        ask("version", body -> {
            // A failed request ends silently.
            if (body == null) return;
            try {
                JSONObject version = new JSONObject(body);
                // Compares the panel's code with the installed versionCode; e.g. code 12 against
                // installed 11 opens the update address, while 11 or lower does nothing. Missing
                // fields or a bad body throw and are swallowed.
                if (version.getInt("code") > activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode)
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getString("url"))));
            } catch (Exception ignored) {
            }
        });
    }
}
