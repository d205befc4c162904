/*
 * Captures sixteen values and forwards all of them to m9_2.b with the composer and a fixed packed
 * value when invoked. The Integer second argument to invoke is checked but plays no part in the
 * call.
 */
package app.ui;

import app.ui.a1_2;
import app.ui.m9_2;

public final class SliderContent implements r50.d_2 {
    public final r50.e_2 valueChanged;
    public final float valueStart;
    public final float valueEnd;
    public final a1_2 range;
    public final z3.o0_2 shape;
    public final s3.r_2 modifier;
    public final l3.d_2 track;
    public final float trackHeight;
    public final float strokeWidth;
    public final l3.d_2 thumb;
    public final boolean enabled;
    public final long activeColor;
    public final long inactiveColor;
    public final long activeTrackColor;
    public final long inactiveTrackColor;
    public final l3.d_2 label;

    /**
     * Mapping is positional: f6 goes to strokeWidth and f7 to trackHeight, j2 and j3 to
     * activeColor and inactiveColor, and j4 and j5 to the two track colors.
     */
    public SliderContent(l3.d_2 composableLambda, s3.r_2 modifier2, a1_2 range, float f, float f5, z3.o0_2 shape, long j2, long j3, float f6, float f7, l3.d_2 composableLambda2, boolean z, r50.e_2 composeFunction3, long j4, long j5, l3.d_2 composableLambda3, int i2) {
        this.track = composableLambda;
        this.modifier = modifier2;
        this.range = range;
        this.valueStart = f;
        this.valueEnd = f5;
        this.shape = shape;
        this.activeColor = j2;
        this.inactiveColor = j3;
        this.strokeWidth = f6;
        this.trackHeight = f7;
        this.thumb = composableLambda2;
        this.enabled = z;
        this.valueChanged = composeFunction3;
        this.activeTrackColor = j4;
        this.inactiveTrackColor = j5;
        this.label = composableLambda3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        ((Integer) obj2).getClass();
        // The packed value is the constant 806879239 passed through D, independent of anything
        // stored or passed in.
        int iD = d3.t_2.D(806879239);
        // strokeWidth goes before trackHeight here, the same order as f6 then f7 in the
        // constructor.
        m9_2.b(this.track, this.modifier, this.range, this.valueStart, this.valueEnd, this.shape, this.activeColor, this.inactiveColor, this.strokeWidth, this.trackHeight, this.thumb, this.enabled, this.valueChanged, this.activeTrackColor, this.inactiveTrackColor, this.label, composer, iD);
        return c50.f0_2.a;
    }
}
