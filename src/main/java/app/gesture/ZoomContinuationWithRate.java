/*
 * Continuation for ZoomController.zoomRated. It keeps the resumed value, label, a long time and a
 * controller reference, and on resume it calls zoomRated with zero placeholders for its two longs
 * and its float, plus itself.
 */
package app.gesture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZoomContinuationWithRate extends ContinuationImpl {
    public final ZoomController controller;
    public Object result;
    public int label;
    public long time;
    public ZoomController zoomController;

    public ZoomContinuationWithRate(ZoomController controller, ContinuationImpl continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume; the lower bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.controller.zoomRated(0L, 0L, 0.0f, this);
    }
}
