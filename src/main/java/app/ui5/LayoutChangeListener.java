/*
 * Rechecks keyboard visibility on each global layout pass and notifies the activity only when the
 * value differs from the last one seen.
 */
package app.ui5;

import android.view.ViewTreeObserver;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public boolean wasVisible;
    public final BaseActivity<?, ?> owner;

    public LayoutChangeListener(BaseActivity<?, ?> owner) {
        this.owner = owner;
        // Seeding the value here means the first layout pass reports nothing unless visibility has
        // actually changed.
        wasVisible = BaseActivity.isKeyboardVisible(owner);
    }

    @Override
    public final void onGlobalLayout() {
        BaseActivity<?, ?> activity = owner;
        boolean isKeyboardShowingNow = BaseActivity.isKeyboardVisible(activity);
        if (isKeyboardShowingNow != wasVisible) {
            activity.onKeyboardVisibilityChanged(isKeyboardShowingNow);
            wasVisible = isKeyboardShowingNow;
        }
    }
}
