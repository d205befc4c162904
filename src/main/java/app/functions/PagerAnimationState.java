/*
 * A mutable holder for a pager's scope, packed constraints, fling velocity and current fling
 * animation. It starts with constraints from Constraints.create(0, 0, 15) and no animation.
 */
package app.functions;

import androidx.dynamicanimation.animation.e_2;

import app.compose.screens.ScreenLambda2;

import app.units.Constraints;

public final class PagerAnimationState {
    public final ScreenLambda2 scope;
    public long constraints;
    public float velocity;
    public e_2 flingAnimation;

    public PagerAnimationState(ScreenLambda2 screenLambda2) {
        this.scope = screenLambda2;
        this.constraints = Constraints.create(0, 0, 15);
    }
}
