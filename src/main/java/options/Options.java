/* Image engine options. */
package options;

/**
 * Immutable holder: every field is final and set once by the constructor; settings may be null, as
 * Builder passes it.
 */
public final class Options {
    public final boolean keyFlag;
    public final boolean networkFlag;
    public final int parallelism;
    public final Object settings;

    public Options(boolean keyFlag, boolean networkFlag, boolean thirdFlag, int parallelism, Object settings) {
        this.keyFlag = keyFlag;
        this.networkFlag = networkFlag;
        this.parallelism = parallelism;
        this.settings = settings;
    }
}
