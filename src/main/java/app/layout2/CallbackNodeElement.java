/*
 * Creates a CallbackConsumedInsetsNode that holds the given callback, and refreshes it later.
 * Equality and hashing depend only on that callback, so two elements built with the same callback
 * instance count as equal.
 */
package app.layout2;

import kotlin.jvm.functions.Function1;
import node.ModifierNodeElement;
import predicate.util.ModifierNode;

final class CallbackNodeElement extends ModifierNodeElement {
    public final Function1 callback;

    public CallbackNodeElement(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final ModifierNode create() {
        CallbackConsumedInsetsNode callbackConsumedInsetsNode = new CallbackConsumedInsetsNode();
        callbackConsumedInsetsNode.block = this.callback;
        return callbackConsumedInsetsNode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Callbacks are compared by reference, so an equal-but-distinct function object makes the
        // elements unequal.
        return (obj instanceof CallbackNodeElement) && ((CallbackNodeElement) obj).callback == this.callback;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        CallbackConsumedInsetsNode callbackConsumedInsetsNode = (CallbackConsumedInsetsNode) modifierNode;
        Function1 block = callbackConsumedInsetsNode.block;
        Function1 function1 = this.callback;
        // The node's block is only reassigned when the element carries a different callback
        // instance.
        if (function1 != block) {
            callbackConsumedInsetsNode.block = function1;
        }
    }
}
