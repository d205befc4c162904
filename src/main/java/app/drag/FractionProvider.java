/*
 * Computes one of two float values for a PagerDragState, chosen by $r8$classId; PagerDragState
 * uses id 1 to derive its fraction.
 */
package app.drag;

import functions.Function0;

public final class FractionProvider implements Function0 {
    public final int $r8$classId;
    public final PagerDragState state;

    public FractionProvider(PagerDragState pagerDragState, int classId) {
        this.$r8$classId = classId;
        this.state = pagerDragState;
    }

    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                PagerDragState pagerDragState = this.state;
                float fraction = pagerDragState.getFraction();
                // Yields 1.0 once fraction reaches targetFraction and 0.3 otherwise; with fraction
                // 0.5 and target 0.4 the ratio is 1.25, giving 1.0.
                return Float.valueOf(fraction / pagerDragState.targetFraction.getFloatValue() >= 1.0f ? 1.0f : 0.3f);
            default:
                PagerDragState pagerDragState2 = this.state;
                return Float.valueOf(pagerDragState2.velocity.getFloatValue() * 0.5f);
        }
    }
}
