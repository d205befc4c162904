/*
 * Turns a raw Float slider value into a committed one. It clamps the value to the range and, when
 * steps is positive, snaps it to the nearest of steps + 2 evenly spaced positions. onValueChange
 * and then the optional onValueChangeFinished fire only if the result differs from initialValue,
 * and the return value says whether they ran.
 */
package app.slider;

import app.util.range.FloatRange;
import app.util.range.FloatRangeImpl;
import app.charging.compose.EvveViaUtils;
import app.ui.helpers2.AppHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueStepHandler implements Function1 {
    public final FloatRangeImpl range;
    public final int steps;
    public final float initialValue;
    public final Function1 onValueChange;
    public final Function0 onValueChangeFinished;

    public ValueStepHandler(FloatRangeImpl range, int steps, float initialValue, Function1 onValueChange, Function0 onValueChangeFinished) {
        this.range = range;
        this.steps = steps;
        this.initialValue = initialValue;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Object invoke(Object p1){
        float floatValue = ((Float) p1).floatValue();
        FloatRange bounds = this.range;
        float coercedValue = EvveViaUtils.coerceIn(floatValue, ((Number) bounds.getStart()).floatValue(), ((Number) bounds.getEndInclusive()).floatValue());
        int b = this.steps;

        boolean changed = false;
        if (b > 0) {
            int c = b + 1;
            if (c >= 0) {
                int index = 0;
                float minDiff = Float.POSITIVE_INFINITY;
                float foundValue = coercedValue;

                // Snap to the nearest of the evenly spaced step positions.
                while (true) {
                    // Candidates run from index 0 to c. For example, range 0..10 with steps 4
                    // gives c = 5 and positions 0, 2, 4, 6, 8, 10. An input of 5 ties between 4
                    // and 6, and <= lets the later one, 6, win.
                    float snappedValue = AppHelpers.lerpFloat(((Number) bounds.getStart()).floatValue(), ((Number) bounds.getEndInclusive()).floatValue(), (float) index / (float) c);
                    float diff = snappedValue - coercedValue;
                    if (Math.abs(diff) <= minDiff) {
                        minDiff = Math.abs(diff);
                        foundValue = snappedValue;
                    }
                    if (index == c) {
                        coercedValue = foundValue;
                        break;
                    }
                    ++index;
                }
            }
        }

        // The comparison is exact, so a value that snaps back to initialValue reports no change
        // and fires no callback.
        if (coercedValue != this.initialValue) {
            this.onValueChange.invoke(Float.valueOf(coercedValue));
            Function0 callback = this.onValueChangeFinished;
            if (callback != null) {
                callback.invoke();
            }
            changed = true;
        }

        return changed;
    }
}
