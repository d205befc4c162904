/*
 * Captures twenty-one arguments for AddressSearchComposables.searchContent plus two ints. When
 * invoked with a composer, it forwards the twenty-one in declaration order, then the composer and
 * two flag words derived from the ints. Each value reaches the searchContent parameter at the same
 * position it has in the constructor, so call sites must follow that order whatever the field
 * names suggest.
 */
package address.search;

import app.locationpreview.LocationPreviewState;

import c50.f0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ComposeSearchResultsLambda implements r50.d_2 {
    public final s3.r_2 isFocused;
    public final x3.l_2 isReadOnly;
    public final String suggestions;
    public final boolean isLoading;
    public final List onSuggestionClick;
    public final Function1 onClear;
    public final Function1 label;
    public final List items;
    public final Function1 onItemClick;
    public final r50.a_2 onItemLongClick;
    public final boolean showMap;
    public final boolean onDismiss;
    public final r50.a_2 colors;
    public final r50.a_2 onSearch;
    public final r50.a_2 onBack;
    public final boolean isVisible;
    public final LocationPreviewState onFocusChange;
    public final boolean onMapClick;
    public final Function1 onRetry;
    public final r50.a_2 onCreate;
    public final r50.a_2 onDispose;
    /**
     * onComplete and onFailure are ints that only feed the two flag words computed in invoke.
     */
    public final int onComplete;
    public final int onFailure;

    /**
     * Adjacent parameters of the same type compile in any order, so a swap changes behaviour
     * without an error. Examples are showMap and onDismiss (boolean), or colors, onSearch and
     * onBack (r50.a_2).
     */
    public ComposeSearchResultsLambda(s3.r_2 isFocused, x3.l_2 isReadOnly, String suggestions, boolean isLoading, List onSuggestionClick, Function1 onClear, Function1 label, List items, Function1 onItemClick, r50.a_2 onItemLongClick, boolean showMap, boolean onDismiss, r50.a_2 colors, r50.a_2 onSearch, r50.a_2 onBack, boolean isVisible, LocationPreviewState onFocusChange, boolean onMapClick, Function1 onRetry, r50.a_2 onCreate, r50.a_2 onDispose, int onComplete, int onFailure) {
        this.isFocused = isFocused;
        this.isReadOnly = isReadOnly;
        this.suggestions = suggestions;
        this.isLoading = isLoading;
        this.onSuggestionClick = onSuggestionClick;
        this.onClear = onClear;
        this.label = label;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.showMap = showMap;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.onSearch = onSearch;
        this.onBack = onBack;
        this.isVisible = isVisible;
        this.onFocusChange = onFocusChange;
        this.onMapClick = onMapClick;
        this.onRetry = onRetry;
        this.onCreate = onCreate;
        this.onDispose = onDispose;
        this.onComplete = onComplete;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is only checked to be a non-null Integer; its value plays no part in the
        // flags.
        d3.n_2 composer = (d3.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is always set before D is applied: onComplete 0 becomes 1, 6 becomes 7, and 7
        // stays 7.
        int changed = d3.t_2.D(this.onComplete | 1);
        // onFailure goes to D unchanged, with no bit forced on.
        int changedHigh = d3.t_2.D(this.onFailure);
        AddressSearchComposables.searchContent(this.isFocused, this.isReadOnly, this.suggestions, this.isLoading, this.onSuggestionClick, this.onClear, this.label, this.items, this.onItemClick, this.onItemLongClick, this.showMap, this.onDismiss, this.colors, this.onSearch, this.onBack, this.isVisible, this.onFocusChange, this.onMapClick, this.onRetry, this.onCreate, this.onDispose, composer, changed, changedHigh);
        return f0_2.a;
    }
}
