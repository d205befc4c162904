/*
 * Turns a boolean value and a Function1 callback into a two-argument invoke that calls a toggle
 * function, with $id picked by the constructor used. Id 0 calls AppUtilsKt.ToggleWithLabel behind
 * a flag check, and id 1 calls FilterSectionComposables.BooleanFilterToggle directly.
 */
package app.charging7;

import app.chargingfilter.FilterSectionComposables;
import app.order.ui.AppUtilsKt;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

public final class BooleanCallbackContent implements r50.d_2 {
    public final int $id;
    public final boolean content;
    public final Function1 text;

    /**
     * Sets id 1, the default branch of invoke.
     */
    public BooleanCallbackContent(int unused, Function1 text, boolean content) {
        $id = 1;
        this.content = content;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int id = this.$id;
        n_2 $composer = (n_2) o;
        Integer flags = (Integer) o1;
        switch (id) {
            case 0:
                {
                    int value = flags;
                    // Example: flags 2 gives (2 & 3) == 2, so shouldRun is false; flags 0 or 3
                    // give true. O then decides between ToggleWithLabel and R.
                    boolean shouldRun = (value & 3) != 2;
                    int skipFlag = value & 1;
                    s_2 composer = (s_2) $composer;
                    if (composer.O(skipFlag, shouldRun)) {
                        AppUtilsKt.ToggleWithLabel(content, null, text, composer, 0, 2);
                    } else {
                        composer.R();
                    }
                    return f0_2.a;
                }
            default:
                {
                    // Throws NullPointerException on null flags; otherwise the value is ignored in
                    // favour of t_2.D(1).
                    flags.getClass();
                    int changed = t_2.D(1);
                    FilterSectionComposables.BooleanFilterToggle(content, text, $composer, changed);
                    return f0_2.a;
                }
        }
    }

    /**
     * Sets id 0, the ToggleWithLabel branch.
     */
    public BooleanCallbackContent(boolean content, Function1 text) {
        $id = 0;
        this.content = content;
        this.text = text;
    }
}
