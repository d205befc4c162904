/*
 * Captures the arguments for a bordered column and, when invoked with a composer, passes them to
 * PermissionSettingsScreens.renderBorderedColumn. Both stored flag values travel along. flags has
 * its lowest bit set and is then run through t_2.D. changedFlags goes unchanged as the last
 * argument.
 */
package evvarix;

import c50.f0_2;
import app.coroutines2.n_2;
import app.coroutines2.t_2;
import r50.a_2;
import r50.d_2;
import predicate.util.h_2;
import predicate.util.r_2;
import settings.PermissionSettingsScreens;
import app.layout2.j;

public final class ScreenLambdaWithTextStyle implements d_2 {
    public final r_2 modifier;
    public final j textStyle;
    public final h_2 alignment;
    public final boolean visible;
    public final float width;
    public final long color;
    public final a_2 onClick;
    public final int flags;
    public final int changedFlags;
    public ScreenLambdaWithTextStyle(r_2 modifier, j textStyle, h_2 alignment, boolean visible, float width, long color, a_2 onClick, int flags, int changedFlags) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.alignment = alignment;
        this.visible = visible;
        this.width = width;
        this.color = color;
        this.onClick = onClick;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Integer) changedArg).getClass();
        // For example, flags 6 becomes 7 before t_2.D, while an odd value such as 5 passes through
        // as is.
        int updatedFlags = t_2.D(this.flags | 1);
        f0_2 unit = f0_2.a;
        PermissionSettingsScreens.renderBorderedColumn(this.modifier, this.textStyle, this.alignment, this.visible, this.width, this.color, this.onClick, composer, updatedFlags, this.changedFlags);
        return unit;
    }
}
