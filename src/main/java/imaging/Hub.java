/* The app's image engine. */
package imaging;

public final class Hub {
    public static volatile Engine current;
}
