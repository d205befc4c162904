/*
 * Defines the element for a context-menu source: d() creates a ContextMenuNode from it, and h()
 * replaces the source on an existing node. Equality and hashing both follow the source, compared
 * by reference.
 */
package app.ui.widgets;

import predicate.util.q_2;

import s4.b1_2;

import app.textselection.handles.m0_2;

final class ContextMenuElement extends b1_2 {
    public final m0_2 source;

    public ContextMenuElement(m0_2 source) {
        this.source = source;
    }

    @Override
    public final q_2 d() {
        return new ContextMenuNode(this.source);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ContextMenuElement) && this.source == ((ContextMenuElement) obj).source;
    }

    @Override
    public final void h(q_2 node) {
        ((ContextMenuNode) node).source = this.source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
