/*
 * Zero-argument callback that passes a stored country to the selection function and then calls the
 * completion function, in that order, returning Unit.
 */
package profileform;

import app.address.ui.CountryUiModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class SelectionCallback implements Function0 {
    public final Function1 onSelect;
    public final Function0 onDone;
    public final CountryUiModel item;

    public SelectionCallback(Function1 onSelect, CountryUiModel item, Function0 onDone) {
        this.onSelect = onSelect;
        this.item = item;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.item);
        // Runs only after onSelect returns; an exception from onSelect skips it.
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
