/* Creates the image caches ahead of use. */
package ui;

import imaging.Hub;
import prayer.Prayers;

public final class Warmup implements Runnable {
    public Warmup(int version, Object unused) {
    }

    @Override
    public void run() {
        Prayers prayers = Hub.current.prayers;
        prayers.memoryCache.get();
        prayers.diskCache.get();
    }
}
