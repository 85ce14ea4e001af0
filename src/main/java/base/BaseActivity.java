/* Back asks backHandler first, else finishes. */
package base;

import android.app.Activity;

import androidx.lifecycle.ViewModelStoreOwner;

import java.util.function.BooleanSupplier;

public abstract class BaseActivity extends Activity implements ViewModelStoreOwner {
    public BooleanSupplier backHandler;

    @Override
    public void onBackPressed() {
        // A null handler, or one that returns false, lets the activity finish; a handler that
        // returns true has taken the back press and the activity stays.
        if (backHandler == null || !backHandler.getAsBoolean()) finish();
    }
}
