/*
 * Base for modifier nodes that take the consumed insets, compute a result through the subclass's
 * consume, and can be found under a fixed traverse key. Both fields start as EMPTY_INSETS.
 * onAttach registers the node and recomputes result, onDetach sets result back to consumed, and
 * onReset clears consumed.
 */
package app.layout2;

import node.SemanticsUtils;
import node.TraversableNode;
import predicate.util.ModifierNode;

public abstract class ConsumedInsetsNodeBase extends ModifierNode implements TraversableNode {
    public InsetsSide consumed;
    public InsetsSide result;

    public ConsumedInsetsNodeBase() {
        InsetsSide insetsSide = LocalsResolver.EMPTY_INSETS;
        this.consumed = insetsSide;
        this.result = insetsSide;
    }

    @Override // predicate.util.ModifierNode
    public void onAttach() {
        SemanticsUtils.registerProvider(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ViewModelHolder(this, 1));
        // result is recomputed from the current consumed value once registration is done.
        updateConsumed();
    }

    @Override // predicate.util.ModifierNode
    public void onDetach() {
        InsetsSide insetsSide = this.consumed;
        this.result = insetsSide;
        SemanticsUtils.unregisterProvider(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ViewModelHolder(this, 0));
    }

    @Override // predicate.util.ModifierNode
    public final void onReset() {
        this.consumed = LocalsResolver.EMPTY_INSETS;
    }

    public void updateConsumed() {
        this.result = consume(this.consumed);
        SemanticsUtils.unregisterProvider(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ViewModelHolder(this, 0));
    }

    @Override // node.TraversableNode
    public final Object getTraverseKey() {
        // The same key string is used for registering and unregistering, so traversal by this key
        // reaches these nodes.
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }

    /**
     * Returns the insets this node passes on, given the consumed ones; returning the argument adds
     * nothing.
     */
    public abstract InsetsSide consume(InsetsSide insetsSide);
}
