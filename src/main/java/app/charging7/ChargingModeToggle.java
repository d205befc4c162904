/*
 * Draws one charging-mode choice per invoke call, chosen by $id. Id 0 draws an
 * EvveViaUtils.ActionButton for CHARGING_POWER, id 1 one for PRICE, and any other id passes both
 * fields to FilterSectionComposables.ChargingModeSelection. Both button branches follow the same
 * steps. The button is marked selected when the stored mode equals that branch's target. The
 * CallbackAction from L is reused unless the callback changed.
 */
package app.charging7;

import app.callbacks.CallbackAction;
import app.chargingfilter.FilterSectionComposables;
import app.order.ui.EvveViaUtils;

import c50.f0_2;

import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

public final class ChargingModeToggle implements r50.d_2 {
    public final int $id;
    public final ChargingMode mode;
    public final Function1 callback;

    /**
     * Sets id 2, which falls to the default branch.
     */
    public ChargingModeToggle(ChargingMode mode, Function1 callback, int unused) {
        $id = 2;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int id = this.$id;
        n_2 $composer = (n_2) o;
        Integer it = (Integer) o1;
        switch (id) {
            case 0:
                {
                    int flags = it;
                    // Starts true and is cleared when mode differs from CHARGING_POWER; example:
                    // mode PRICE leaves this button unselected.
                    boolean selected = true;
                    boolean shouldRun = (flags & 3) != 2;
                    int skipFlag = flags & 1;
                    s_2 composer = (s_2) $composer;
                    if (composer.O(skipFlag, shouldRun)) {
                        ChargingMode target = ChargingMode.CHARGING_POWER;
                        if (mode != target) {
                            selected = false;
                        }
                        Function1 callback = this.callback;
                        boolean callbackChanged = composer.f(callback);
                        Object action = composer.L();
                        // A new CallbackAction around the callback, tagged 3, is built and passed
                        // to j0 only when f reports the callback changed or L returns m_2.a;
                        // otherwise the object from L is used as is.
                        if (callbackChanged || action == m_2.a) {
                            action = new CallbackAction(callback, 3);
                            composer.j0(action);
                        }
                        EvveViaUtils.ActionButton(0, composer, (r50.a_2) action, null, selected);
                    } else {
                        composer.R();
                    }
                    return f0_2.a;
                }
            case 1:
                {
                    int flags = it;
                    boolean selected = true;
                    boolean shouldRun = (flags & 3) != 2;
                    int skipFlag = flags & 1;
                    s_2 composer = (s_2) $composer;
                    if (composer.O(skipFlag, shouldRun)) {
                        ChargingMode target = ChargingMode.PRICE;
                        if (mode != target) {
                            selected = false;
                        }
                        Function1 callback = this.callback;
                        boolean callbackChanged = composer.f(callback);
                        Object action = composer.L();
                        if (callbackChanged || action == m_2.a) {
                            // Same caching as the CHARGING_POWER branch, but with tag 4.
                            action = new CallbackAction(callback, 4);
                            composer.j0(action);
                        }
                        EvveViaUtils.ActionButton(0, composer, (r50.a_2) action, null, selected);
                    } else {
                        composer.R();
                    }
                    return f0_2.a;
                }
            default:
                {
                    // A null second argument throws NullPointerException here.
                    it.getClass();
                    int flags = t_2.D(1);
                    FilterSectionComposables.ChargingModeSelection(mode, this.callback, $composer, flags);
                    return f0_2.a;
                }
        }
    }

    /**
     * Lets the caller pick the branch: 0 or 1 for the two buttons, any other value for the full
     * selection.
     */
    public ChargingModeToggle(ChargingMode mode, Function1 callback, int id, byte unused) {
        $id = id;
        this.mode = mode;
        this.callback = callback;
    }
}
