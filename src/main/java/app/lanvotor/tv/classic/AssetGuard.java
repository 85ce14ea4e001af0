/*
 * Declares the native entry points of the library loaded in the static initializer. Each call
 * takes a Context and returns bytes or strings computed natively, with no Java logic here.
 */
package app.lanvotor.tv.classic;

import android.content.Context;

/** Méthodes natives fournies par libtvguard. */
public final class AssetGuard {
    static { System.loadLibrary("tvguard"); }

    public static native byte[] open(Context ctx, String assetName, byte[] obfBytes);
    public static native String app(Context ctx);
    public static native String panel(Context ctx);
    public static native byte[] sealKey(Context ctx, String plaintext);
    public static native String proof(Context ctx, String tag);
}
