/*
 * Captures the arguments of a StatusBadge call and replays them when invoked with a composer and a
 * change mask. It returns f0_2.a.
 */
package evvevia;

import app.util2.AppUtils;
import c50.f0_2;
import app.coroutines2.n_2;
import app.coroutines2.t_2;
import kotlin.jvm.functions.Function1;
import r50.d_2;
import predicate.util.r_2;

public final class SessionChartContent implements d_2 {
    public final r_2 state;
    public final boolean selected;
    public final int flags;
    public final boolean enabled2;
    public final Function1 onChange2;

    /**
     * The parameters are stored under different names: visible goes into selected, enabled into
     * enabled2 and modifier into state, and that is the order StatusBadge receives them in.
     */
    public SessionChartContent(r_2 modifier, boolean enabled, boolean visible, Function1 onChange, int flags) {
        this.state = modifier;
        this.enabled2 = enabled;
        this.selected = visible;
        this.onChange2 = onChange;
        this.flags = flags;
    }

    public final Object invoke(Object composerObject, Object changedObject) {
        n_2 composer = (n_2) composerObject;
        ((Integer) changedObject).getClass();
        int updatedFlags = t_2.D(this.flags | 1);
        AppUtils.StatusBadge(this.state, this.enabled2, this.selected, this.onChange2, composer, updatedFlags);
        return f0_2.a;
    }
}
