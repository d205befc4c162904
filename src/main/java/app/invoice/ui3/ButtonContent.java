/*
 * Stores every argument of one button call so the call can be run again. invoke casts its first
 * argument to n_2 as the composer and ignores the second argument's value. It then calls t50.a_2.c
 * with the stored modifier, label, config, description, icon, colour and click handler. The
 * adjusted changed flags and the stored defaults are passed along with them.
 */
package app.invoice.ui3;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

public final class ButtonContent implements r50.d_2 {
    public final long $color;
    public final ButtonConfig $config;
    public final String $contentDescription;
    public final int $changed;
    public final int $defaults;
    public final Integer $iconRes;
    public final String $label;
    public final r50.a_2 $onClick;
    public final s3.r_2 $modifier;

    public ButtonContent(s3.r_2 modifier, String label, ButtonConfig config, String contentDescription, Integer iconRes, long color, r50.a_2 onClick, int changed, int defaults) {
        this.$modifier = modifier;
        this.$label = label;
        this.$config = config;
        this.$contentDescription = contentDescription;
        this.$iconRes = iconRes;
        this.$color = color;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$defaults = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        n_2 composer = (n_2) rawComposer;
        ((Integer) rawChanged).intValue();
        // Sets the lowest bit of the stored flags before t_2.D; for example, a stored 4 becomes 5
        // and a stored 5 stays 5.
        int updateChangedFlags = t_2.D(this.$changed | 1);
        t50.a_2.c(this.$modifier, this.$label, this.$config, this.$contentDescription, this.$iconRes, this.$color, this.$onClick, composer, updateChangedFlags, this.$defaults);
        // Returns the shared c50.f0_2.a object, not a result of the call.
        return c50.f0_2.a;
    }
}
