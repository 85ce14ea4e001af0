/* A launched block, skipped once cancelled. */
package tasks;

public final class LaunchJob implements Task, Runnable {
    private final Runnable block;
    public volatile boolean cancelled;

    LaunchJob(Runnable block) {
        this.block = block;
    }

    @Override
    public void cancel(Object cause) {
        cancelled = true;
    }

    @Override
    public void run() {
        // cancel only sets a flag: a block already running keeps going, and one not yet started is
        // skipped when its turn comes.
        if (!cancelled) block.run();
    }
}
