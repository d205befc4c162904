/*
 * Renders the partner-stations filter section as a two-argument callback, passing the captured
 * selected and enabled flags and both callbacks straight to drawPartnerStationsSection. The
 * constructor used picks the variant: variant 0 draws only when the composer's O check passes, and
 * variant 1 always draws with a fixed D(1) flag value.
 */
package app.actions;

import app.chargemap.filter.ChargeMapFilterComposablesKt;
import c50.f0_2;

public final class BooleanContent implements r50.d_2 {
    // Selects which content this instance renders.
    public final int variant;
    public final boolean selected;
    public final boolean enabled;
    public final r50.a_2 onSelect;
    public final r50.a_2 onInfo;

    public BooleanContent(r50.a_2 onSelect, r50.a_2 onInfo, boolean selected, boolean enabled) {
        this.variant = 0;
        this.selected = selected;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onInfo = onInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f0_2 unit = f0_2.a;
        switch (this.variant) {
            case 0: {
                d3.s_2 composer = (d3.s_2) obj;
                int flags = (Integer) obj2;
                // Example: flags 3 gives O(1, true) and flags 2 gives O(0, false). Whenever O
                // returns false the section is not drawn and R is called instead.
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    ChargeMapFilterComposablesKt.drawPartnerStationsSection(this.selected, this.enabled, this.onSelect, this.onInfo, composer, 0);
                } else {
                    composer.R();
                }
                return unit;
            }
            default: {
                d3.n_2 composer2 = (d3.n_2) obj;
                int D = d3.t_2.D(1);
                ChargeMapFilterComposablesKt.drawPartnerStationsSection(this.selected, this.enabled, this.onSelect, this.onInfo, composer2, D);
                return unit;
            }
        }
    }

    /**
     * The trailing int is ignored; this constructor always selects variant 1.
     */
    public BooleanContent(boolean selected, boolean enabled, r50.a_2 onSelect, r50.a_2 onInfo, int i) {
        this.variant = 1;
        this.selected = selected;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onInfo = onInfo;
    }
}
