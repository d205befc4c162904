/*
 * Animator listener whose behaviour is chosen by animationIndex. With index 0 it makes the View
 * cast from host.d fully transparent and visible when the animation starts; with any other index
 * it sets that View to GONE when the animation ends. Cancel and repeat callbacks do nothing.
 */
package app.viewmodel.bridge;

import android.animation.Animator;
import android.view.View;

import androidx.lifecycle.m1_2;

public final class FlipAnimatorListener implements Animator.AnimatorListener {
    public final int animationIndex;
    public final m1_2 host;

    public FlipAnimatorListener(m1_2 host, int animationIndex) {
        this.animationIndex = animationIndex;
        this.host = host;
    }

    private final void onShowCancel(Animator animator) {
    }

    private final void onShowEnd(Animator animator) {
    }

    private final void onShowRepeat(Animator animator) {
    }

    private final void onHideCancel(Animator animator) {
    }

    private final void onHideRepeat(Animator animator) {
    }

    private final void onHideStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        int animationIndex = this.animationIndex;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.animationIndex) {
            case 0:
                break;
            default:
                ((View) this.host.d).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
        int animationIndex = this.animationIndex;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (this.animationIndex) {
            case 0: {
                final m1_2 host = this.host;
                ((View) host.d).setAlpha(0.0F);
                ((View) host.d).setVisibility(View.VISIBLE);
                return;
            }
            default:
                return;
        }
    }
}
