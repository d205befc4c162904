package app.ui.binding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds a single animation view and binds no values.
 */
public final class LottieBinding extends c7.r_2 {
    public static final int DEFAULT_FLAGS;
    public final LottieAnimationView animationView;
    public long dirtyFlags;

    static {
        DEFAULT_FLAGS = 0;
    }

    public LottieBinding(c7.e_2 component, View view,
                         LottieAnimationView animationView) {
        super(0, view, component);
        this.animationView = animationView;
    }

    @Override
    public final void f() {
        // Nothing to apply, so the update only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void l() {
        // Marks one pending change so j() reports true until f() runs.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        q();
    }

    @Override
    public final boolean o(int whichStateFlow, int bindingIndex, Object object) {
        return false;
    }

    @Override
    public final boolean w(int i, Object obj) {
        return true;
    }
}
