/*
 * Draw callback in three steps. It derives an offset from half the draw area's width, wraps
 * position in z3.l_2 with 5, and registers a kind 1 nq.e_2 carrying onMeasured and isVisible
 * through drawScope.b.
 */
package app.textselection.handles;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionHandlePlacement implements Function1 {
    public final long position;
    public final Function0 onMeasured;
    public final boolean isVisible;

    public SelectionHandlePlacement(long position, Function0 onMeasured, boolean isVisible) {
        this.position = position;
        this.onMeasured = onMeasured;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj) {
        w3.d_2 drawScope = (w3.d_2) obj;
        // half of the draw area's width
        z3.f_2 directionOffset = oz.b_2.i(drawScope, Float.intBitsToFloat((int) (drawScope.a.d() >> 32)) / 2.0f);
        z3.l_2 handleSize = new z3.l_2(position, 5);
        return drawScope.b(new nq.e_2(1, onMeasured, directionOffset, handleSize, isVisible));
    }
}
