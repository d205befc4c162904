/*
 * Holds every argument of the value-slider filter section. When invoked, it forwards them together
 * with the composer given as the first argument, so the section can be called again later with the
 * same inputs.
 */
package app.actions;

import app.chargemap.filter.ChargeMapFilterComposablesKt;
import c50.f0_2;
import kotlin.jvm.functions.Function1;

public final class ParameterizedContent implements r50.d_2 {
    public final s3.r_2 modifier;
    public final String label;
    public final Float value;
    public final float minValue;
    public final float maxValue;
    public final Function1 onValueChange;
    public final int changedFlags;

    public ParameterizedContent(s3.r_2 modifier, String label, Float value, float minValue, float maxValue, Function1 onValueChange, int changedFlags) {
        this.modifier = modifier;
        this.label = label;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f0_2 unit = f0_2.a;
        // The low bit is always set before D; for example changedFlags 6 becomes 7. The second
        // invoke argument is not used.
        int D = d3.t_2.D(this.changedFlags | 1);
        ChargeMapFilterComposablesKt.ValueSliderSection(this.modifier, this.label, this.value, this.minValue, this.maxValue, this.onValueChange, (d3.n_2) obj, D);
        return unit;
    }
}
