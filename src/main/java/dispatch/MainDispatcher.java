/* Runs blocks on the main looper. */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainDispatcher implements Executor {
    public static final MainDispatcher instance = new MainDispatcher();

    @Override
    public void execute(Runnable block) {
        // Each call makes a new Handler on the main looper, so the block runs later on the main
        // thread, never inline in the caller.
        new Handler(Looper.getMainLooper()).post(block);
    }
}
