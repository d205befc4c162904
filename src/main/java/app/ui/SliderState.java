/*
 * Keeps the state of a slider: its current value within a value range, the optional tick
 * positions, and the measured sizes of track and thumb. The constructor precomputes the evenly
 * spaced ticks and the starting fraction. onDrag turns a pixel delta into a new value by snapping
 * it and mapping it into the range, then hands the value to onValueChange when that is set or to
 * setFraction otherwise. getFraction reads the stored value back as a 0 to 1 fraction, and drag
 * runs a gesture inside a coroutine scope.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;

import app.ui.helpers2.AppHelpers;
import app.charging.compose.EvveViaUtils;
import app.common.Unit;
import app.continuation.SuspendLambda;
import app.coroutines2.ComposeState;
import app.coroutines2.ComposerKt;
import app.coroutines2.DraggingState;
import app.coroutines2.FloatProvider;
import app.coroutines5.ContentSource;
import app.coroutines5.MutableInteractionSource;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.ranges.FloatRange;
import app.support3.Orientation;
import app.support3.StateHolder;

public final class SliderState implements StateHolder {
    /**
     * Empty when steps is 0; otherwise holds steps + 2 positions from 0 to 1.
     */
    public final float[] tickFractions;
    public final DragGestureHandler gestureHandler;
    public final DraggingState dragging;
    /**
     * Pixel-space position of the thumb that onDrag accumulates deltas into.
     */
    public final FloatProvider fraction;
    public final int steps;
    public final FloatRange valueRange;
    public final MutableInteractionSource interactionSource;
    /**
     * Pending extra movement that onDrag folds into fraction once and then resets to zero.
     */
    public final FloatProvider offset;
    public final SemanticsHandler semanticsHandler;
    public final boolean enabled;
    public final ComposeState horizontalTrackSize;
    public final ComposeState verticalTrackSize;
    public final ComposeState horizontalThumbSize;
    public final ComposeState verticalThumbSize;
    public final Orientation orientation;
    /**
     * Despite its name, this holds the slider value in valueRange units; getFraction converts it
     * to a 0 to 1 fraction.
     */
    public final FloatProvider rawFraction;
    /**
     * When set, onDrag reports new values here instead of writing them itself, so the owner
     * decides whether the slider moves.
     */
    public Function1 onValueChange;
    public boolean isDragging;

    public SliderState(float initialFraction, int steps, FloatRange valueRange) {
        super();
        FloatRange range;
        this.steps = steps;
        this.valueRange = valueRange;
        this.rawFraction = new FloatProvider(initialFraction);
        this.enabled = true;

        // Evenly spaced tick positions in [0, 1], including both ends
        float[] tickFractions = new float[0];
        // For example steps = 3 gives count 5 and ticks 0, 0.25, 0.5, 0.75 and 1; a steps value
        // below -2 makes the array size negative and throws NegativeArraySizeException.
        if (!(steps == 0)) {
            int count = steps + 2;
            float[] arr = new float[count];
            for (int i = 0; i < count; i++) {
                arr[i] = ((float) i) / ((float) (steps + 1));
            }
            tickFractions = arr;
        }

        this.tickFractions = tickFractions;
        this.horizontalTrackSize = new ComposeState(0);
        this.verticalTrackSize = new ComposeState(0);
        this.horizontalThumbSize = new ComposeState(0);
        this.verticalThumbSize = new ComposeState(0);
        this.orientation = Orientation.Horizontal;
        this.dragging = ComposerKt.mutableStateOf(Boolean.FALSE);
        // The handler receives this while fraction, offset, semanticsHandler and interactionSource
        // are still null, because those fields are assigned further down.
        this.gestureHandler = new DragGestureHandler(this, 3);

        range = valueRange;
        float rangeStart = Float.valueOf(range.start).floatValue();
        float rangeEnd = Float.valueOf(range.endInclusive).floatValue();
        float rangeSize = rangeEnd - rangeStart;
        // A range of 0 to 10 with initial value 5 gives ratio 0.5; an empty range gives 0 instead
        // of dividing by zero.
        float ratio = rangeSize == 0.0f ? 0.0f : (initialFraction - rangeStart) / rangeSize;
        float clamped = AppHelpers.lerpFloat(0.0f, 0.0f, kotlin.ranges.RangesKt.coerceIn(ratio, 0.0f, 1.0f));

        this.fraction = new FloatProvider(clamped);
        this.offset = new FloatProvider(0.0f);
        this.semanticsHandler = new SemanticsHandler(this, 0);
        this.interactionSource = new MutableInteractionSource();
    }

    @Override
    public Object drag(ContentSource source, Function2 function2, SuspendLambda suspendLambda) {
        // Returns the COROUTINE_SUSPENDED marker unchanged when the scope suspends, so the
        // caller's state machine can resume later; otherwise it returns Unit.
        Object obj = CoroutineScopeKt.coroutineScope(new CoroutineStateMachine(this, source, function2, null), suspendLambda);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    public final void onDrag(float delta) {
        float availableTrackSizePx;
        float thumbHalfSizePx;
        // orientation is always Horizontal from the constructor, so the vertical sizes are read
        // only if that is changed.
        if (this.orientation == Orientation.Vertical) {
            ComposeState rs = this.verticalTrackSize;
            // With a track of 200 and a thumb of 40, the available size is 180 and the half thumb
            // is 20; the max and min keep both from going negative or crossing each other.
            availableTrackSizePx = Math.max(rs.getIntValue() - (this.verticalThumbSize.getIntValue() / 2.0f), 0.0f);
            thumbHalfSizePx = Math.min(this.verticalThumbSize.getIntValue() / 2.0f, availableTrackSizePx);
        } else {
            ComposeState rs = this.horizontalTrackSize;
            availableTrackSizePx = Math.max(rs.getIntValue() - (this.horizontalThumbSize.getIntValue() / 2.0f), 0.0f);
            thumbHalfSizePx = Math.min(this.horizontalThumbSize.getIntValue() / 2.0f, availableTrackSizePx);
        }

        FloatProvider fp = this.fraction;
        float base = fp.getFloatValue();
        float next = base + delta;
        FloatProvider op = this.offset;
        // The pending offset is added once and then cleared, so it never counts twice.
        fp.setFloatValue(next + op.getFloatValue());
        op.setFloatValue(0.0f);

        float adjusted = SliderMath.snapValueToTick(fp.getFloatValue(), this.tickFractions, thumbHalfSizePx, availableTrackSizePx);
        FloatRange vr = this.valueRange;
        float v0 = Float.valueOf(vr.start).floatValue();
        float v1 = Float.valueOf(vr.endInclusive).floatValue();
        float denom = availableTrackSizePx - thumbHalfSizePx;
        // Continuing the example, an adjusted position of 100 gives (100 - 20) / 160 = 0.5 before
        // lerpFloat maps it into the value range.
        float ratio = denom == 0.0f ? 0.0f : (adjusted - thumbHalfSizePx) / denom;
        float newValue = AppHelpers.lerpFloat(v0, v1, kotlin.ranges.RangesKt.coerceIn(ratio, 0.0f, 1.0f));

        // Nothing is reported when the mapped value equals the stored one, so a drag that does not
        // change the value produces no callback.
        if (!(newValue == this.rawFraction.getFloatValue())) {
            Function1 cb = this.onValueChange;
            if (cb != null) {
                cb.invoke(newValue);
            } else {
                this.setFraction(newValue);
            }
        }
    }

    /**
     * For range 0 to 10, a stored value of 12 is first clamped to 10 and then gives 1; an empty
     * range gives 0.
     */
    public final float getFraction() {
        FloatRange vr = this.valueRange;
        float v0 = Float.valueOf(vr.start).floatValue();
        float v1 = Float.valueOf(vr.endInclusive).floatValue();
        float current = this.rawFraction.getFloatValue();
        float clamped = kotlin.ranges.RangesKt.coerceIn(current,
                Float.valueOf(vr.start).floatValue(),
                Float.valueOf(vr.endInclusive).floatValue());

        float denom = v1 - v0;
        float ratio = denom == 0.0f ? 0.0f : (clamped - v0) / denom;
        return kotlin.ranges.RangesKt.coerceIn(ratio, 0.0f, 1.0f);
    }

    public final void setFraction(float value) {
        // enabled is final and always true after construction, so values are always clamped and
        // snapped before being stored.
        if (this.enabled) {
            FloatRange vr = this.valueRange;
            float clamped = kotlin.ranges.RangesKt.coerceIn(value,
                    Float.valueOf(vr.start).floatValue(),
                    Float.valueOf(vr.endInclusive).floatValue());
            value = SliderMath.snapValueToTick(clamped, this.tickFractions,
                    Float.valueOf(vr.start).floatValue(),
                    Float.valueOf(vr.endInclusive).floatValue());
        }
        FloatProvider fp = this.rawFraction;
        fp.setFloatValue(value);
    }
}
