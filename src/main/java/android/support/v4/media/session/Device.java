/* touch: a touch device without leanback. */
package android.support.v4.media.session;

public final class Device {
    public static boolean touch;
}
