/*
 * Reacts only to the package-replaced broadcast by starting MainActivity with fixed intent flags.
 * Other actions return immediately, and a failure to start the activity is swallowed.
 */
package tv.xui.app;

import checks.Checks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Relance l'app après sa mise à jour. */
public final class UpdatedReceiver extends BroadcastReceiver {
    @Override public final void onReceive(Context ctx, Intent i) {
        Checks.notNullParam(ctx, "ctx");
        Checks.notNullParam(i, "i");
        if (!Checks.equal(i.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) return;
        try {
            ctx.startActivity(new Intent(ctx, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } catch (Throwable ignored) { }
    }
}
