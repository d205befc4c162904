/*
 * Defines the element whose node is a LayoutModifierNode. h() moves an existing node onto this
 * element's state and inputs, and equality compares all four inputs by reference.
 */
package app.ui.widgets;

import app.ui.be_2;

import app.dispatch6.c0_2;

import predicate.util.q_2;

import s4.b1_2;

import app.textselection.handles.n0_2;

final class LayoutModifierElement extends b1_2 {
    public final mj.b_2 layoutState;
    public final be_2 constraints;
    public final n0_2 params;
    public final c0_2 config;

    public LayoutModifierElement(mj.b_2 layoutState, be_2 constraints, n0_2 params, c0_2 config) {
        this.layoutState = layoutState;
        this.constraints = constraints;
        this.params = params;
        this.config = config;
    }

    @Override
    public final q_2 d() {
        return new LayoutModifierNode(this.layoutState, this.constraints, this.params, this.config);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LayoutModifierElement) && this.layoutState == ((LayoutModifierElement) obj).layoutState && this.constraints == ((LayoutModifierElement) obj).constraints && this.params == ((LayoutModifierElement) obj).params && this.config == ((LayoutModifierElement) obj).config;
    }

    @Override
    public final void h(q_2 node) {
        LayoutModifierNode layoutModifierNode = (LayoutModifierNode) node;
        // The old state is unlinked first. If the new state is the same object, the next lines
        // link it back to the node, so the node ends up registered only on the current state.
        layoutModifierNode.layoutState.b = null;
        mj.b_2 state = this.layoutState;
        layoutModifierNode.layoutState = state;
        state.b = layoutModifierNode;
        state.c = layoutModifierNode.X ? AttachState.Attached : AttachState.Detached;
        layoutModifierNode.constraints = this.constraints;
        layoutModifierNode.params = this.params;
        layoutModifierNode.config = this.config;
    }

    @Override
    public final int hashCode() {
        // Combines the four hashes with multiplier 31 as ((layoutState*31 + constraints)*31 +
        // params)*31 + config, covering the same four fields that equals compares.
        return this.config.hashCode() + ((this.params.hashCode() + ((this.constraints.hashCode() + (this.layoutState.hashCode() * 31)) * 31)) * 31);
    }
}
