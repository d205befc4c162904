/*
 * Click action for one chip. It sets the shared boolean state to false, passes the chip's index to
 * onSelect, then calls select with the same index on the shared selection state. All three
 * variants run the same steps in the same order.
 */
package app.invoice.ui3;

import app.core.Unit;

import app.coroutines2.ComposeState;
import app.coroutines2.MutableValueHolder;

import kotlin.jvm.functions.Function1;

import app.function.Function0;

public final class SelectItemAction implements Function0 {
    /**
     * Chosen by the caller, and InvoiceItemsContent passes 1. It does not change what invoke does.
     */
    public final int variant;
    public final int index;

    public final Function1 onSelect;
    public final ComposeState selectionState;
    /**
     * Shared boolean state that is reset to false before anything else runs.
     */
    public final MutableValueHolder checkedState;

    public SelectItemAction(Function1 function1, int i, MutableValueHolder mutableValueHolder, ComposeState composeState, int i2) {
        this.variant = i2;
        this.onSelect = function1;
        this.index = i;
        this.checkedState = mutableValueHolder;
        this.selectionState = composeState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.checkedState.setValue(Boolean.FALSE);
                // The index is boxed because onSelect is a generic one-argument function.
                this.onSelect.invoke(Integer.valueOf(this.index));
                this.selectionState.select(this.index);
                return Unit.instance;
            case 1:
                this.checkedState.setValue(Boolean.FALSE);
                this.onSelect.invoke(Integer.valueOf(this.index));
                this.selectionState.select(this.index);
                return Unit.instance;
            default:
                this.checkedState.setValue(Boolean.FALSE);
                this.onSelect.invoke(Integer.valueOf(this.index));
                this.selectionState.select(this.index);
                return Unit.instance;
        }
    }
}
