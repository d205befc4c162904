/*
 * Node factory with two modes chosen by the constructor. Mode 0 wraps a one-argument function in a
 * CloseClickListener that also serves as its transform, and mode 1 takes a caller supplier and
 * uses policyOne as its helper. createNode hands the helper to the node only in mode 1. Both modes
 * flag whether the value is null and pass true as the last argument.
 */
package app.coroutines2;

import app.sellator.overlay.IndexedSupplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunctionNodeFactory extends ClickableTarget {
    public final int mode;
    public final Object helper;

    public FunctionNodeFactory(Function1 function) {
        // Mode 0 has no caller factory, so it gives the superclass a fresh IndexedSupplier
        // instead.
        super(new IndexedSupplier(7));

        this.mode = 0;
        this.helper = new CloseClickListener(function);
    }

    public FunctionNodeFactory(Function0 factory) {
        super(factory);

        this.mode = 1;
        this.helper = ComposerEmpty.policyOne;
    }

    @Override
    public final androidx.appcompat.widget.v_2 createNode(Object value) {
        switch (this.mode) {
            case 0: {
                return new androidx.appcompat.widget.v_2(this, value, value == null, null, true);
            }
            default: {
                return new androidx.appcompat.widget.v_2(this, value, value == null, (TransformHelper)this.helper, true);
            }
        }
    }

    @Override
    public Transform createTransform() {
        switch (this.mode) {
            case 0: {
                // The cast holds because only the mode 0 constructor stores a CloseClickListener
                // in helper.
                return (CloseClickListener)this.helper;
            }
            default: {
                return super.createTransform();
            }
        }
    }
}
