/*
 * Holds every argument of a SingleTapButton call so that the call can be replayed later. invoke
 * calls SingleTapButtonKt.SingleTapButton again with the stored values and the given composer. The
 * stored changed flags get bit 0 set and pass through d3.t_2.D, while defaults is forwarded as
 * stored.
 */
package app.invoice.ui3;

import app.ui.w5_2;

public final class SingleTapButtonWrapper implements r50.d_2 {
    public final s3.r_2 modifier;
    public final long debounceMillis;
    public final r50.a_2 onClick;
    public final boolean enabled;
    public final w5_2 colors;
    public final hs.c_2 interactionSource;
    public final l3.d_2 content;
    public final int changed;
    public final int defaults;

    public SingleTapButtonWrapper(s3.r_2 modifier, long debounceMillis, r50.a_2 onClick, boolean enabled, w5_2 colors, hs.c_2 interactionSource, l3.d_2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.debounceMillis = debounceMillis;
        this.onClick = onClick;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        ((Integer) obj2).getClass();
        app.order.ui.SingleTapButtonKt.SingleTapButton(this.modifier, this.debounceMillis, this.onClick, this.enabled, this.colors, this.interactionSource, this.content, composer, d3.t_2.D(this.changed | 1), this.defaults);
        return c50.f0_2.a;
    }
}
