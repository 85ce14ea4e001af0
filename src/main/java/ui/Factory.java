/* The image call pool. */
package ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class Factory implements Supplier<ExecutorService> {
    private final int threads;

    public Factory(int threads) {
        this.threads = threads;
    }

    @Override
    public ExecutorService get() {
        // Each get builds a new fixed pool of that many threads; a count below 1 makes
        // newFixedThreadPool throw.
        return Executors.newFixedThreadPool(threads);
    }
}
