/*
 * Stores the fifteen arguments of ScreenComposables.SearchBar plus three int values, and passes
 * them on in constructor order when invoked with two arguments. The first int gets its lowest bit
 * set before t_2.D, the second only goes through t_2.D, and the third is passed as is.
 */
package app.ui.compose;

import app.ui.helpers.ScreenComposables;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import r50.a_2;
import r50.d_2;

import x3.u_2;

public final class ScreenLambda implements d_2 {
    public final String title;
    public final String subtitle;
    public final u_2 model;
    public final boolean enabled;
    public final String hint;
    public final boolean isLoading;
    public final boolean isError;
    public final boolean isVisible;
    public final Function1 onClick;
    public final a_2 header;
    public final a_2 footer;
    public final Function1 onChange;
    public final a_2 icon;
    public final a_2 action;
    public final a_2 extra;
    /**
     * The first flags value; its lowest bit is set in invoke.
     */
    public final int changed;
    /**
     * The second flags value; it goes through t_2.D without the OR.
     */
    public final int changedOther;
    /**
     * Passed to SearchBar unchanged as its final argument.
     */
    public final int defaults;

    public ScreenLambda(
            String title,
            String subtitle,
            u_2 model,
            boolean enabled,
            String hint,
            boolean isLoading,
            boolean isError,
            boolean isVisible,
            Function1 onClick,
            a_2 header,
            a_2 footer,
            Function1 onChange,
            a_2 icon,
            a_2 action,
            a_2 extra,
            int changed,
            int changedOther,
            int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.model = model;
        this.enabled = enabled;
        this.hint = hint;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.header = header;
        this.footer = footer;
        this.onChange = onChange;
        this.icon = icon;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
        this.changedOther = changedOther;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        n_2 composer = (n_2) composerObj;
        // changedObj must be a non-null Integer, or the cast or the unboxing throws.
        Integer num = (Integer) changedObj;
        num.intValue();
        // Only changed has bit 0 forced: with changed 4 and changedOther 4, t_2.D receives 5 and
        // then 4.
        int S = t_2.D(changed | 1);
        int S2 = t_2.D(changedOther);
        ScreenComposables.SearchBar(
                title,
                subtitle,
                model,
                enabled,
                hint,
                isLoading,
                isError,
                isVisible,
                onClick,
                header,
                footer,
                onChange,
                icon,
                action,
                extra,
                composer,
                S,
                S2,
                defaults);
        // Returns f0_2.a.
        return f0_2.a;
    }
}
