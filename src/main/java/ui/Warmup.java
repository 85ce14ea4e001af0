/* Creates the image caches ahead of use. */
package ui;

import imaging.Hub;
import imaging.Builder;

public final class Warmup implements Runnable {
    public Warmup(int version, Object unused) {
    }

    @Override
    public void run() {
        Builder builder = Hub.current.builder;
        builder.memoryCache.get();
        builder.diskCache.get();
    }
}
