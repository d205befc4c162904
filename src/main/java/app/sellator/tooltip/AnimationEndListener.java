/*
 * Runs a function once an animation finishes. The host ToolTipPopup's binding root view is the
 * place the function is posted to.
 */
package app.sellator.tooltip;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final Function0 action;
    public final ToolTipPopup host;

    public AnimationEndListener(ToolTipPopup host, Function0 action) {
        this.host = host;
        this.action = action;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Posting a DelayedAction of kind 0 runs the function on a later pass of the view's queue
        // rather than inside the animation callback. Kind 0 also skips a null function instead of
        // failing.
        this.host.binding.getRoot().post(new DelayedAction(0, this.action));
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }
}
