package profileform;

import app.address.ui.CountryUiModel;

import core.UnitResult;

import functions.NoArgFunction;

import kotlin.jvm.functions.Function1;

public final class SelectionCallback implements NoArgFunction {
    public final Function1 onSelect;
    public final NoArgFunction onDone;
    public final CountryUiModel item;

    public SelectionCallback(Function1 function1, CountryUiModel countryUiModel, NoArgFunction function0) {
        this.onSelect = function1;
        this.item = countryUiModel;
        this.onDone = function0;
    }

    /**
     * onSelect always runs before onDone. If onSelect throws, onDone is never reached.
     */
    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.item);
        this.onDone.invoke();
        return UnitResult.INSTANCE;
    }
}
