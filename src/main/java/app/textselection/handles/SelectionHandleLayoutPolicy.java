/*
 * Measures every child with the incoming constraints and sizes the layout to the largest child
 * width and the largest child height. The placeables then go to e2.q_2 for placement.
 */
package app.textselection.handles;

import java.util.ArrayList;
import java.util.List;

public final class SelectionHandleLayoutPolicy implements q4.r0_2 {
    public static final SelectionHandleLayoutPolicy INSTANCE = new SelectionHandleLayoutPolicy();

    @Override
    public final q4.s0_2 b(q4.t0_2 measureScope, List measurables, long constraints) {
        ArrayList placeables = new ArrayList<>(measurables.size());
        int size = measurables.size();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int index = 0; index < size; index++) {
            // All children share the same constraints, and they are measured in list order.
            q4.h1_2 placeable = ((q4.q0_2) measurables.get(index)).C(constraints);
            maxWidth = Math.max(maxWidth, placeable.a);
            maxHeight = Math.max(maxHeight, placeable.b);
            placeables.add(placeable);
        }

        e2.q_2 placementBlock = new e2.q_2(3, placeables);
        // For example, children of 10x30 and 20x5 give a 20x30 layout, and no children give 0x0.
        return measureScope.r(maxWidth, maxHeight, d50.u_2.a, placementBlock);
    }
}
