/*
 * Node whose j() returns the key o2.d_2.a that pointerFilter passes to s4.l_2.y;
 * AnchoredPopupElement sets its provider.
 */
package app.ui.widgets;

import app.dispatch6.n1_2;

import predicate.util.q_2;

import s4.e2_2;

public final class ProviderNode extends q_2 implements e2_2 {
    public n1_2 provider;

    @Override
    public final Object j() {
        return o2.d_2.a;
    }
}
