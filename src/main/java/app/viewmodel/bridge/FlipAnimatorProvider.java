/*
 * Returns an Animator loaded through host.H from an animator resource picked by animationIndex,
 * then targeted at one of the host's two views. Indexes 0 and 1 load flip_right_out and
 * flip_left_in onto the View cast from host.c; indexes 2 and 3 load flip_right_in and
 * flip_left_out onto host.d; 4 loads fade_in and any other index fade_out, both onto host.d.
 */
package app.viewmodel.bridge;

import android.animation.Animator;
import android.view.View;

import androidx.lifecycle.m1_2;

import com.bravara.ev.R;

import functions.Function0;

public final class FlipAnimatorProvider implements Function0 {
    public final int animationIndex;
    public final m1_2 host;

    public FlipAnimatorProvider(m1_2 host, int animationIndex) {
        this.animationIndex = animationIndex;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.animationIndex) {
            case 0: {
                final m1_2 flipAnimator = this.host;
                final Animator animator = flipAnimator.H(R.animator.flip_right_out);
                // setTarget binds the loaded animator to the view it changes; without it the
                // animator has no object to act on.
                animator.setTarget((View) flipAnimator.c);
                return animator;
            }
            case 1: {
                final m1_2 flipAnimator2 = this.host;
                final Animator animator2 = flipAnimator2.H(R.animator.flip_left_in);
                animator2.setTarget((View) flipAnimator2.c);
                return animator2;
            }
            case 2: {
                final m1_2 flipAnimator3 = this.host;
                final Animator animator3 = flipAnimator3.H(R.animator.flip_right_in);
                animator3.setTarget((View) flipAnimator3.d);
                return animator3;
            }
            case 3: {
                final m1_2 flipAnimator4 = this.host;
                final Animator animator4 = flipAnimator4.H(R.animator.flip_left_out);
                animator4.setTarget((View) flipAnimator4.d);
                return animator4;
            }
            case 4: {
                final m1_2 flipAnimator5 = this.host;
                final Animator animator5 = flipAnimator5.H(R.animator.fade_in);
                animator5.setTarget((View) flipAnimator5.d);
                return animator5;
            }
            // Covers 5 and any other unlisted index, so every index yields an animator.
            default: {
                final m1_2 flipAnimator6 = this.host;
                final Animator animator6 = flipAnimator6.H(R.animator.fade_out);
                animator6.setTarget((View) flipAnimator6.d);
                return animator6;
            }
        }
    }
}
