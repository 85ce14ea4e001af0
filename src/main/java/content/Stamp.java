/* The content set on a HostView. */
package content;

import ui.Content;

public final class Stamp {
    public final Content content;

    public Stamp(int key, Content content, boolean tracked) {
        this.content = content;
    }
}
