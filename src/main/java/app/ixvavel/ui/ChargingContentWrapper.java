/*
 * Compose callback that calls StateContent again with the values captured at construction: the
 * modifier, loader state, loading and refreshing flags, empty-screen content, refresh action and
 * content lambda. invoke casts the untyped composer, derives the flags from the stored changed
 * value and forwards everything, returning the unit value.
 */
package app.ixvavel.ui;

import app.ui.helpers.ScreenComposables;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import predicate.util.r_2;

public final class ChargingContentWrapper implements r50.d_2 {
    public final r_2 modifier;
    public final ContentLoaderState state;
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final EmptyScreenContent emptyContent;
    public final r50.a_2 onRefresh;
    public final l3.d_2 content;
    public final int changed;
    public final int defaults;

    public ChargingContentWrapper(r_2 modifier, ContentLoaderState contentLoaderState, boolean z, boolean z2, EmptyScreenContent emptyScreenContent, r50.a_2 function0, l3.d_2 composableLambda, int i, int i2) {
        this.modifier = modifier;
        this.state = contentLoaderState;
        this.isLoading = z;
        this.isRefreshing = z2;
        this.emptyContent = emptyScreenContent;
        this.onRefresh = function0;
        this.content = composableLambda;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Integer) changedArg).getClass();
        // Only the stored changed value feeds the flags, ORed with 1 so its low bit is set, while
        // defaults is passed through unchanged.
        int flags = t_2.D(this.changed | 1);
        ScreenComposables.StateContent(this.modifier, this.state, this.isLoading, this.isRefreshing, this.emptyContent, this.onRefresh, this.content, composer, flags, this.defaults);
        return f0_2.a;
    }
}
