/*
 * Defines the element that d() turns into a new PopupNode carrying the anchor; h() instead copies
 * the anchor into an existing node.
 */
package app.ui.widgets;

import app.dispatch6.n1_2;

import predicate.util.q_2;

import s4.b1_2;

final class AnchoredPopupElement extends b1_2 {
    public final qp.c_2 anchor;

    public AnchoredPopupElement(qp.c_2 anchor) {
        this.anchor = anchor;
    }

    @Override
    public final q_2 d() {
        PopupNode popupNode = new PopupNode();
        popupNode.anchor = this.anchor;
        // The provider wraps the popup node itself, and the ProviderNode holding it is handed to
        // the popup through P0 before the popup is returned.
        n1_2 provider = new n1_2(popupNode, 28);
        ProviderNode providerNode = new ProviderNode();
        providerNode.provider = provider;
        popupNode.P0(providerNode);
        return popupNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Anchors are compared by reference, and hashCode uses the anchor's own hash, so equal
        // elements hash alike.
        return (obj instanceof AnchoredPopupElement) && this.anchor == ((AnchoredPopupElement) obj).anchor;
    }

    @Override
    public final void h(q_2 node) {
        ((PopupNode) node).anchor = this.anchor;
    }

    @Override
    public final int hashCode() {
        return this.anchor.hashCode();
    }
}
