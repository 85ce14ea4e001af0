/* The shared background pool. */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Workers {
    /**
     * Cached pool: idle threads are reused and new ones are created on demand with no fixed limit.
     */
    public static final ExecutorService background = Executors.newCachedThreadPool();
}
