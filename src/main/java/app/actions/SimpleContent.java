/*
 * Holds a list, an item callback and a changed-flags value. On invoke it renders, with the
 * composer from the first argument, either the plug-type compatibility filter section (variant 0)
 * or the authentication-types section (any other variant).
 */
package app.actions;

import app.chargemap.filter.ChargeMapFilterComposablesKt;
import c50.f0_2;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class SimpleContent implements r50.d_2 {
    // Selects which content this instance renders.
    public final int variant;
    public final List items;
    public final Function1 onItemClick;
    public final int changedFlags;

    public SimpleContent(List list, Function1 function1, int changedFlags, int variant) {
        this.variant = variant;
        this.items = list;
        this.onItemClick = function1;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f0_2 unit = f0_2.a;
        int variant = this.variant;
        d3.n_2 composer = (d3.n_2) obj;
        switch (variant) {
            case 0: {
                // The low bit is forced on before D; for example, changedFlags 4 becomes 5. Both
                // branches do the same, and the second invoke argument is ignored.
                int D = d3.t_2.D(this.changedFlags | 1);
                ChargeMapFilterComposablesKt.CompatibilityPlugTypesFilterSection(this.items, this.onItemClick, composer, D);
                break;
            }
            default: {
                int D2 = d3.t_2.D(this.changedFlags | 1);
                ChargeMapFilterComposablesKt.AuthenticationTypesSection(this.items, this.onItemClick, composer, D2);
                break;
            }
        }
        return unit;
    }
}
