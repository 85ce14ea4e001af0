/* Builds the image engine. */
package imaging;

import android.content.Context;

import java.util.function.Supplier;

import options.Options;
import request.Config;

public final class Builder {
    public Supplier<?> callFactory;
    /**
     * The default config runs result callbacks inline on whatever thread calls it, and decodes
     * with ARGB_8888 because rgb565 is false.
     */
    public Config defaults = new Config(Runnable::run, false);
    public Options options;
    public Supplier<?> memoryCache;
    public Supplier<?> diskCache;

    public Builder(Context context, int parallelism) {
        // The context argument is not used here; parallelism goes into the options, with settings
        // left null.
        options = new Options(true, true, true, parallelism, null);
    }

    public Engine build() {
        return new Engine(this);
    }
}
