package app.ui.compose;

import app.reference.SearchResult;

import c50.f0_2;

import kotlin.jvm.functions.Function1;

import r50.a_2;

/**
 * Variant 0 passes the SearchResult itself, and any other variant passes a String, so onSelect
 * must accept both.
 */
public final class SelectAddressAction implements a_2 {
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
                // Secondary part first: secondaryInfo "B" and primaryInfo "A" give "B, A". A null
                // part appears as "null".
                String address = item.secondaryInfo + ", " + item.primaryInfo;
                onSelect.invoke(address);
                break;
            }
        }
        return f0_2.a;
    }
}
