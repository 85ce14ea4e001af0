/* The view-model-store owner type. */
package androidx.lifecycle;

public interface ViewModelStoreOwner {
}
