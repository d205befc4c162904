/*
 * Keeps the observable drag state of a pager: a dragging flag, a drag offset, a velocity, target
 * and minimum fractions, and a fraction derived from velocity. Reading fraction goes through
 * ComposerKt.derivedState over FractionProvider id 1, which returns half the current velocity.
 */
package app.drag;

import app.coroutines2.ComposerKt;
import app.coroutines2.DraggingState;
import app.coroutines2.FloatProvider;
import app.coroutines2.MutableValueHolder;
import app.coroutines2.StateFlowHolder;
import app.coroutines5.MutableInteractionSource;
import kotlinx.coroutines.CoroutineScope;

public final class PagerDragState {
    public final CoroutineScope scope;
    public final StateFlowHolder pagerState;
    public final FloatProvider fraction;
    public final DraggingState dragging;
    public final MutableValueHolder dragOffset;
    public final MutableValueHolder velocity;
    public final MutableValueHolder targetFraction;
    public final MutableValueHolder minFraction;
    public final MutableInteractionSource animatable;

    public PagerDragState(CoroutineScope coroutineScope, StateFlowHolder pagerState, float minFraction, float targetFraction) {
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        // The provider reads velocity, which is assigned a few lines below, so it must not be
        // evaluated before the constructor returns.
        this.fraction = ComposerKt.derivedState(new FractionProvider(this, 1));
        this.dragging = ComposerKt.mutableState(Boolean.FALSE);
        this.dragOffset = new MutableValueHolder(0.0f);
        this.velocity = new MutableValueHolder(0.0f);
        this.targetFraction = new MutableValueHolder(targetFraction);
        this.minFraction = new MutableValueHolder(minFraction);
        this.animatable = new MutableInteractionSource();
    }

    public final float getFraction() {
        return ((Number) this.fraction.getValue()).floatValue();
    }

    public final boolean isDragging() {
        // Unboxes the stored Boolean, which starts as FALSE; a null stored value would throw on
        // unboxing.
        return (Boolean) this.dragging.getValue();
    }
}
