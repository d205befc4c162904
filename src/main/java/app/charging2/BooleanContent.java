/*
 * Replays a boolean value row with the stored value and flags, calling
 * CollectionUtils.booleanValueRow for variant 0 and CreditCardEntryRoute.booleanValueRow for any
 * other variant; the int argument of invoke is only unboxed, so a null there throws.
 */
package app.charging2;

import app.common.CollectionUtils;
import compose.CreditCardEntryRoute;

public final class BooleanContent implements r50.d_2 {
    public final int variant;
    public final Boolean value;
    public final int changedFlags;

    public BooleanContent(Boolean value, int changedFlags, int variant) {
        this.variant = variant;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        d3.n_2 composer = (d3.n_2) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    // Bit 0 is forced on before d3.t_2.D, e.g. changedFlags 6 becomes 7; the
                    // default branch does the same.
                    int updatedFlags = d3.t_2.D(changedFlags | 1);
                    CollectionUtils.booleanValueRow(value, composer, updatedFlags);
                    break;
                }
            default:
                {
                    int updatedFlags = d3.t_2.D(changedFlags | 1);
                    CreditCardEntryRoute.booleanValueRow(value, composer, updatedFlags);
                    break;
                }
        }
        return c50.f0_2.a;
    }
}
