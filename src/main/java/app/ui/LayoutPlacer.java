/*
 * Places up to three measured items in a placement scope. The first always goes at x 0 and firstY,
 * while the second and third go at their stored positions only when they are non-null. The
 * coordinates are used as given, with no bounds or overlap checks.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

public final class LayoutPlacer implements Function1 {
    /**
     * Placed without a null test, unlike the other two items.
     */
    public final q4.h1_2 firstPlaceable;
    public final int firstY;
    public final q4.h1_2 secondPlaceable;
    public final int secondX;
    public final int secondY;
    public final q4.h1_2 thirdPlaceable;
    public final int thirdX;
    public final int thirdY;

    public LayoutPlacer(q4.h1_2 firstPlaceable, int firstY, q4.h1_2 secondPlaceable, int secondX, int secondY, q4.h1_2 thirdPlaceable, int thirdX, int thirdY) {
        this.firstPlaceable = firstPlaceable;
        this.firstY = firstY;
        this.secondPlaceable = secondPlaceable;
        this.secondX = secondX;
        this.secondY = secondY;
        this.thirdPlaceable = thirdPlaceable;
        this.thirdX = thirdX;
        this.thirdY = thirdY;
    }

    @Override
    public final Object invoke(Object scope) {
        q4.g1_2 placementScope = (q4.g1_2) scope;
        q4.g1_2.l(placementScope, this.firstPlaceable, 0, this.firstY);
        // When the second or third item is null it is skipped, and its stored coordinates are
        // ignored.
        if (this.secondPlaceable != null) {
            q4.g1_2.l(placementScope, this.secondPlaceable, this.secondX, this.secondY);
        }
        if (this.thirdPlaceable != null) {
            q4.g1_2.l(placementScope, this.thirdPlaceable, this.thirdX, this.thirdY);
        }
        return c50.f0_2.a;
    }
}
