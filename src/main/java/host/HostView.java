/* Shows its stamp's content, drawn again after every change. */
package host;

import android.content.Context;
import android.widget.FrameLayout;

import cells.Cells;
import content.Stamp;
import dispatch.MainDispatcher;
import layout.Layouts;

public final class HostView extends FrameLayout {
    private Stamp stamp;

    public HostView(Context context) {
        super(context);
    }

    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(Stamp stamp) {
        this.stamp = stamp;
        // Draws once straight away, then registers the observer, so each later Cells.changed call,
        // from any thread, posts a redraw to the main thread.
        draw();
        Cells.observer = () -> MainDispatcher.instance.execute(this::draw);
    }

    private void draw() {
        // Old children are removed first so each draw leaves exactly one child, the freshly
        // rendered content.
        removeAllViews();
        addView(stamp.content.render(), Layouts.defaults);
    }
}
