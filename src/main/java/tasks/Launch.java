/* Starts a job on its dispatcher, else on the scope. */
package tasks;

import java.util.concurrent.Executor;

public final class Launch {
    public static LaunchJob launch(Executor scope, Executor dispatcher, Object start, Runnable block, int mask) {
        LaunchJob job = new LaunchJob(block);
        (dispatcher != null ? dispatcher : scope).execute(job);
        return job;
    }
}
