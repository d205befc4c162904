/*
 * Passes a search result to a Function1 when called with no arguments. Variant 0 sends the
 * SearchResult itself, and any other variant sends text built from it, so onSelect must accept
 * both kinds of value.
 */
package app.ui.compose;

import app.reference.SearchResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class SelectAddressAction implements Function0 {
    public final int variant;
    public final Function1 onSelect;
    public final SearchResult item;

    public SelectAddressAction(Function1 onSelect, SearchResult item, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (variant) {
            case 0: {
                onSelect.invoke(item);
                break;
            }
            default: {
                SearchResult item = this.item;
                // The secondary info comes first: secondary "B" and primary "A" give "B, A". A
                // null part appears as the text null.
                String address = item.getSecondaryInfo() + ", " + item.getPrimaryInfo();
                onSelect.invoke(address);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
