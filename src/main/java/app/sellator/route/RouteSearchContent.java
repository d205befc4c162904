/*
 * Captures every argument for AppUtils.SearchResultsContent. When invoked with a d3.n_2 composer,
 * it forwards them in the same order the constructor received them, followed by two values from
 * t_2.D.
 */
package app.sellator.route;

import app.util2.AppUtils;

import c50.f0_2;

import app.coroutines2.t_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import predicate.util.r_2;

public final class RouteSearchContent implements r50.d_2 {
    public final List items;
    public final List suggestions;
    public final r_2 state;
    public final x3.l_2 navigator;
    public final String query;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final boolean enabled;
    public final boolean loading;
    public final r50.a_2 onBack;
    public final r50.a_2 onClear;
    public final Function1 onRetry;
    public final int changedFlags;

    /**
     * Parameter order differs from field order: list2 is stored as suggestions and function13 as
     * onRetry, matching the position each takes in the SearchResultsContent call, and i2 becomes
     * changedFlags.
     */
    public RouteSearchContent(r_2 modifier, x3.l_2 controller, String str, List list, Function1 function1, Function1 function12, List list2, Function1 function13, boolean z, boolean z2, r50.a_2 function0, r50.a_2 function02, int i, int i2) {
        this.state = modifier;
        this.navigator = controller;
        this.query = str;
        this.items = list;
        this.onSelect = function1;
        this.onDismiss = function12;
        this.suggestions = list2;
        this.onRetry = function13;
        this.enabled = z;
        this.loading = z2;
        this.onBack = function0;
        this.onClear = function02;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        ((Integer) obj2).intValue();
        // The first value is always t_2.D(7), whatever was passed in; the second uses changedFlags
        // as stored, without OR-ing in 1.
        int updateChangedFlags = t_2.D(7);
        int updateChangedFlags2 = t_2.D(this.changedFlags);
        AppUtils.SearchResultsContent(this.state, this.navigator, this.query, this.items, this.onSelect, this.onDismiss, this.suggestions, this.onRetry, this.enabled, this.loading, this.onBack, this.onClear, composer, updateChangedFlags, updateChangedFlags2);
        return f0_2.a;
    }
}
