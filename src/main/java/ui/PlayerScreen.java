/* Plays a stream. */
package ui;

import android.net.Uri;
import android.support.v4.media.session.Device;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import tv.xui.app.MainActivity;

public final class PlayerScreen extends Screen {
    public final String url;
    private VideoView video;

    public PlayerScreen(String url) {
        this.url = url;
    }

    @Override
    public View view(MainActivity activity) {
        // The VideoView is made once and reused on later draws, so a redraw keeps playback going;
        // the URL is set and playback started only the first time.
        if (video == null) {
            video = new VideoView(activity);
            // Playback controls are added on touch devices only.
            if (Device.touch) video.setMediaController(new MediaController(activity));
            video.setVideoURI(Uri.parse(url));
            video.start();
        }
        return video;
    }
}
