/*
 * Turns a key event into a call to $onValueChange and returns whether the key counts as handled.
 * On key-down, the eight recognised keys produce one of three kinds of value: $stepSize plus or
 * minus one division of the range, one bound of the range, or $stepSize plus or minus a larger
 * multiple of the division. Every such value except the two bounds is passed through pr.a_2.s
 * together with $range. Any other key or event type returns false.
 */
package app.ui;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class SliderKeyHandler implements Function1 {
    public final boolean $enabled;
    public final Function1 $onValueChange;
    public final x50.b_2 $range;
    public final boolean $reverse;
    public final float $stepSize;
    public final int $steps;

    public SliderKeyHandler(boolean enabled, Function1 onValueChange, x50.b_2 range, int steps,
                              boolean reverse, float stepSize) {
        this.$enabled = enabled;
        this.$onValueChange = onValueChange;
        this.$range = range;
        this.$steps = steps;
        this.$reverse = reverse;
        this.$stepSize = stepSize;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((k4.b_2) obj).a;
        float rangeStart = this.$range.a;
        float rangeEnd = this.$range.b;
        // A disabled handler or a null callback returns false before the event type is read.
        if (!this.$enabled || this.$onValueChange == null) {
            return Boolean.FALSE;
        }
        Function1 onValueChange = this.$onValueChange;
        int eventType = k4.c_2.c(keyEvent);
        boolean handled = false;
        // 2 is a key-down event: it moves the value; 1 is key-up: the same keys are only reported as handled
        if (eventType == 2) {
            // steps > 0 gives steps + 1 divisions, otherwise 100. Over a range of 0 to 50, steps 4
            // gives a step of 10 and steps 0 gives a step of 0.5. Math.abs keeps the step
            // non-negative when the bounds are given high to low.
            int divisions = this.$steps > 0 ? this.$steps + 1 : 100;
            float step = Math.abs(rangeEnd - rangeStart) / divisions;
            // $reverse flips only the d/g and e/f key pairs; the two bound keys and the C/D pair
            // ignore it.
            int direction = this.$reverse ? -1 : 1;
            long key = k4.c_2.a(keyEvent.getKeyCode());
            if (k4.a_2.a(key, k4.a_2.d)) {
                onValueChange.invoke(pr.a_2.s(direction * step + this.$stepSize, this.$range));
                handled = true;
            } else if (k4.a_2.a(key, k4.a_2.e)) {
                onValueChange.invoke(pr.a_2.s(this.$stepSize - direction * step, this.$range));
                handled = true;
            } else if (k4.a_2.a(key, k4.a_2.g)) {
                onValueChange.invoke(pr.a_2.s(direction * step + this.$stepSize, this.$range));
                handled = true;
            } else if (k4.a_2.a(key, k4.a_2.f)) {
                onValueChange.invoke(pr.a_2.s(this.$stepSize - direction * step, this.$range));
                handled = true;
            } else if (k4.a_2.a(key, k4.a_2.v)) {
                onValueChange.invoke(Float.valueOf(rangeStart));
                handled = true;
            } else if (k4.a_2.a(key, k4.a_2.w)) {
                onValueChange.invoke(Float.valueOf(rangeEnd));
                handled = true;
            } else if (k4.a_2.a(key, k4.a_2.C)) {
                // The multiplier is divisions / 10 in integer math, sent through pr.a_2.p with 1
                // and 10. For example, 100 divisions give 10 and 5 divisions give 0 before that
                // call.
                onValueChange.invoke(pr.a_2.s(this.$stepSize - pr.a_2.p(divisions / 10, 1, 10) * step, this.$range));
                handled = true;
            } else if (k4.a_2.a(key, k4.a_2.D)) {
                onValueChange.invoke(pr.a_2.s(pr.a_2.p(divisions / 10, 1, 10) * step + this.$stepSize, this.$range));
                handled = true;
            }
        } else if (eventType == 1) {
            long key = k4.c_2.a(keyEvent.getKeyCode());
            if (k4.a_2.a(key, k4.a_2.d) || k4.a_2.a(key, k4.a_2.e) || k4.a_2.a(key, k4.a_2.g) || k4.a_2.a(key, k4.a_2.f)
                    || k4.a_2.a(key, k4.a_2.v) || k4.a_2.a(key, k4.a_2.w) || k4.a_2.a(key, k4.a_2.C)
                    || k4.a_2.a(key, k4.a_2.D)) {
                handled = true;
            }
        }
        return handled;
    }
}
