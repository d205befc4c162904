/*
 * Continuation for ZoomController.zoomStep. It carries the controller, the value the coroutine
 * last resumed with, a second controller reference and an int label, and on resume it re-enters
 * zoomStep with 0L and itself.
 */
package app.gesture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZoomContinuation extends ContinuationImpl {
    public final ZoomController controller;
    public Object result;
    public ZoomController zoomController;
    public int label;

    public ZoomContinuation(ZoomController controller, ContinuationImpl continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed in while the lower bits keep the saved suspension point, so
        // zoomStep can tell a resume of this continuation from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.controller.zoomStep(0L, this);
    }
}
