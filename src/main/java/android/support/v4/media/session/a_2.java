/* l: a touch device without leanback. */
package android.support.v4.media.session;

public final class a_2 {
    public static boolean l;
}
