/*
 * LifecycleOwner wrapper that returns the Lifecycle passed to its constructor, letting any
 * existing Lifecycle stand where an owner is required.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleProvider implements LifecycleOwner {
    public final Lifecycle lifecycle;

    public LifecycleProvider(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final Lifecycle getLifecycle() {
        return this.lifecycle;
    }
}
