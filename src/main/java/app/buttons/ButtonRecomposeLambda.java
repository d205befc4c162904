/*
 * Restarts one ChargingScreensKt.ChargingActionButton composition by calling it again with the
 * exact arguments captured when it first composed. The composer is the only input taken from the
 * invocation. The second argument is ignored, because the flags come from the captured $$changed
 * and $defaultFlags.
 */
package app.buttons;

import app.charging6.ChargingScreensKt;
import c50.f0_2;
import app.coroutines2.n_2;
import app.coroutines2.t_2;
import app.units.f_2;
import predicate.util.r_2;
import app.coroutines5.u_2;

public final class ButtonRecomposeLambda implements r50.d_2 {
    public final boolean $enabled;
    public final long $backgroundColor;
    public final long $contentColor;
    public final int $defaultFlags;
    public final u_2 $textStyle;
    public final ButtonSize $size;
    public final f_2 $icon;
    public final r50.a_2 $onClose;
    public final int $$changed;
    public final r_2 $modifier;
    public final int $sizeIndex;

    public ButtonRecomposeLambda(r_2 modifier2, int i, boolean z, long j, long j2, u_2 layoutModifier, ButtonSize buttonSize, f_2 unitValue, r50.a_2 function0, int i2, int i3) {
        this.$modifier = modifier2;
        this.$sizeIndex = i;
        this.$enabled = z;
        this.$backgroundColor = j;
        this.$contentColor = j2;
        this.$textStyle = layoutModifier;
        this.$size = buttonSize;
        this.$icon = unitValue;
        this.$onClose = function0;
        this.$$changed = i2;
        this.$defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        r_2 modifier2 = this.$modifier;
        int i2 = this.$sizeIndex;
        boolean z = this.$enabled;
        long j = this.$backgroundColor;
        long j2 = this.$contentColor;
        u_2 layoutModifier = this.$textStyle;
        ButtonSize buttonSize = this.$size;
        f_2 unitValue = this.$icon;
        r50.a_2 function0 = this.$onClose;
        // Setting bit 1 and passing the result through t_2.D marks the call as a recomposition of
        // the same scope. $defaultFlags is forwarded unchanged, so parameters that used defaults
        // keep using them.
        int iUpdateChangedFlags = t_2.D(this.$$changed | 1);
        int i3 = this.$defaultFlags;
        ChargingScreensKt.ChargingActionButton(modifier2, i2, z, j, j2, layoutModifier, buttonSize, unitValue, function0, composer, iUpdateChangedFlags, i3);
        return f0_2.a;
    }
}
