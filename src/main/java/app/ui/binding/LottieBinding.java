/*
 * Binding for a layout holding a single Lottie animation view. It has no variables and observes
 * nothing, so its bindings pass only clears the flag that invalidateAll sets. The static inflate
 * method builds it from a layout resource without attaching it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bravara.ev.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final LottieAnimationView animationView;
    public long dirtyFlags;

    static {
        DEFAULT_FLAGS = 0;
    }

    public LottieBinding(androidx.databinding.DataBindingComponent component, View view,
                         LottieAnimationView animationView) {
        super(component, view, 0);
        this.animationView = animationView;
    }

    public static LottieBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the caller to add the root view
        // somewhere. The generic return type is inferred as LottieBinding here.
        return DataBindingUtil.inflate(inflater, R.layout.activity_router, null, false);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int whichStateFlow, Object object, int bindingIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
