package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the activity layouts that are a single FrameLayout holding Compose content
 * (charging points overview 0, station image gallery 1, start charging 2): the layouts bind no
 * variables and no expressions, so a pass only clears the pending flags.
 */
public final class FrameBinding extends ViewDataBinding {
    public long dirtyFlags;

    @NonNull
    public final FrameLayout container;

    /** Which of the three layouts this binding was built for. */
    public final int variant;

    public FrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, FrameLayout container, int variant) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.variant = variant;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // The layouts declare no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
