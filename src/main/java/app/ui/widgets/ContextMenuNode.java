/*
 * Records where the node was last placed: C0 stores the coordinates in anchorState, which
 * ContextMenuState.y reads to position the menu. The constructor also delegates to a pointer-input
 * node built from this node.
 */
package app.ui.widgets;

import app.ui.ib_2;

import app.coroutines2.j1;

import app.pointer.k0_2;

import s4.i1_2;
import s4.p_2;

import app.textselection.handles.m0_2;

public final class ContextMenuNode extends s4.k_2 implements s4.i_2, p_2 {
    public final j1 anchorState;
    public m0_2 source;

    public ContextMenuNode(m0_2 source) {
        this.source = source;
        d3.g_2 policy = d3.g_2.d;
        this.anchorState = new j1(null, policy);
        P0(k0_2.a(new ib_2(this, 4)));
    }

    @Override
    public final void C0(i1_2 coordinates) {
        this.anchorState.setValue(coordinates);
    }
}
