/*
 * Stores every argument of one labelled button call so the call can be run again. invoke casts its
 * first argument to n_2 as the composer and unboxes the second without using it. It then calls
 * b0.z_2.p with the stored text, modifier, style, colours, icon, tint, shape and click handler.
 * Each of these is passed in the same order the constructor takes them.
 */
package app.invoice.ui3;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import app.navstate.q0_2;

public final class ButtonLabelContent implements r50.d_2 {
    public final long $color;
    public final Integer $iconRes;
    public final Integer $iconTint;
    public final int $changed;
    public final int $default;
    public final long $iconColor;
    public final ButtonShape $shape;
    public final q0_2 $style;
    public final String $text;
    public final s3.r_2 $modifier;
    public final r50.a_2 $onClick;
    public final long $textColor;

    public ButtonLabelContent(String text, s3.r_2 modifier, q0_2 style, long color, long textColor, Integer iconRes, long iconColor, Integer iconTint, ButtonShape shape, r50.a_2 onClick, int changed, int defaults) {
        this.$text = text;
        this.$modifier = modifier;
        this.$style = style;
        this.$color = color;
        this.$textColor = textColor;
        this.$iconRes = iconRes;
        this.$iconColor = iconColor;
        this.$iconTint = iconTint;
        this.$shape = shape;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        n_2 composer = (n_2) rawComposer;
        ((Integer) rawChanged).intValue();
        // The lowest bit is forced on before t_2.D, for example 8 becomes 9. The other bits of
        // $changed pass through unchanged into that call.
        int updateChangedFlags = t_2.D(this.$changed | 1);
        int defaults = this.$default;
        // The composer, the adjusted flags and $default, which is left unchanged, follow the
        // stored values as the last three arguments.
        b0.z_2.p(this.$text, this.$modifier, this.$style, this.$color, this.$textColor, this.$iconRes, this.$iconColor, this.$iconTint, this.$shape, this.$onClick, composer, updateChangedFlags, defaults);
        // Always returns c50.f0_2.a, whatever b0.z_2.p did.
        return c50.f0_2.a;
    }
}
