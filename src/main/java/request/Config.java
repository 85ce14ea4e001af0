/* Image request defaults: result dispatcher, RGB_565 decoding. */
package request;

import java.util.concurrent.Executor;

public final class Config {
    public final Executor dispatcher;
    public final boolean rgb565;

    public Config(Executor dispatcher, boolean rgb565) {
        this.dispatcher = dispatcher;
        this.rgb565 = rgb565;
    }

    public static Config copy(Config c, Executor dispatcher, boolean rgb565, int mask) {
        // Each mask bit keeps the old field: bit 16 keeps the dispatcher, bit 256 keeps rgb565.
        // E.g. mask 16 with rgb565 true keeps c's dispatcher and sets rgb565 true.
        return new Config((mask & 16) != 0 ? c.dispatcher : dispatcher, (mask & 256) != 0 ? c.rgb565 : rgb565);
    }
}
