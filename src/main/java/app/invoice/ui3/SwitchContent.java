/*
 * Stores every argument of one switch-style call so the call can be run again. invoke casts its
 * first argument to n_2 as the composer and unboxes the second without using it. It then calls
 * d50.n_2.I with the stored text, modifier, click handler, style, leading and trailing icons,
 * enabled flag and tag. The composer, the adjusted changed flags and the defaults are passed after
 * them.
 */
package app.invoice.ui3;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import app.navstate.q0_2;

public final class SwitchContent implements r50.d_2 {
    public final boolean $enabled;
    public final z3.s_2 $leadingIcon;
    public final r50.a_2 $onClick;
    public final s3.r_2 $modifier;
    public final q0_2 $style;
    public final String $text;
    public final String $tag;
    public final z3.s_2 $trailingIcon;
    public final int $changed;
    public final int $default;

    public SwitchContent(String text, s3.r_2 modifier, r50.a_2 onClick, q0_2 style, z3.s_2 leadingIcon, z3.s_2 trailingIcon, boolean enabled, String tag, int changed, int defaults) {
        this.$text = text;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$style = style;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$enabled = enabled;
        this.$tag = tag;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        n_2 composer = (n_2) rawComposer;
        ((Integer) rawChanged).intValue();
        // Forces the lowest bit of $changed on before t_2.D; for example, 2 becomes 3.
        int updateChangedFlags = t_2.D(this.$changed | 1);
        int defaults = this.$default;
        // Arguments keep constructor order, with $enabled and $tag just before the composer, and
        // $default is passed unchanged.
        d50.n_2.I(this.$text, this.$modifier, this.$onClick, this.$style, this.$leadingIcon, this.$trailingIcon, this.$enabled, this.$tag, composer, updateChangedFlags, defaults);
        return c50.f0_2.a;
    }
}
