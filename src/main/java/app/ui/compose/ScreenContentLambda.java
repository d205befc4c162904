/*
 * Stores the ten arguments of AppUiUtils.SearchInputField plus two int values, and passes them on
 * in the same order each time it is invoked with two arguments.
 */
package app.ui.compose;

import app.ui7.AppUiUtils;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import r50.a_2;
import r50.d_2;

import predicate.util.r_2;

public final class ScreenContentLambda implements d_2 {
    public final r_2 state;
    public final boolean enabled;
    public final Function1 onEvent;
    public final a_2 leading;
    public final a_2 trailing;
    public final boolean isPrimary;
    public final boolean isSecondary;
    public final String title;
    public final String subtitle;
    public final String hint;
    /**
     * A flags value; invoke sets its lowest bit before t_2.D.
     */
    public final int changed;
    /**
     * Passed to SearchInputField unchanged as its last argument.
     */
    public final int defaults;

    public ScreenContentLambda(
            r_2 state,
            boolean enabled,
            Function1 onEvent,
            a_2 leading,
            a_2 trailing,
            boolean isPrimary,
            boolean isSecondary,
            String title,
            String subtitle,
            String hint,
            int changed,
            int defaults) {
        this.state = state;
        this.enabled = enabled;
        this.onEvent = onEvent;
        this.leading = leading;
        this.trailing = trailing;
        this.isPrimary = isPrimary;
        this.isSecondary = isSecondary;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // composerObj is cast to n_2, and changedObj must be a non-null Integer; otherwise the
        // cast or the unboxing throws before the call.
        n_2 composer = (n_2) composerObj;
        Integer num = (Integer) changedObj;
        num.intValue();
        // changed 8 becomes 9 before t_2.D; a value that already has bit 0 set is left as it is by
        // the OR.
        int S = t_2.D(changed | 1);
        AppUiUtils.SearchInputField(
                state,
                enabled,
                onEvent,
                leading,
                trailing,
                isPrimary,
                isSecondary,
                title,
                subtitle,
                hint,
                composer,
                S,
                defaults);
        // Returns f0_2.a after the call.
        return f0_2.a;
    }
}
