/* The view-model-store owner type, implemented by BaseActivity. */
package androidx.lifecycle;

public interface X_2 {
}
