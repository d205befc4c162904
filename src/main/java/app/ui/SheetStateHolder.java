/*
 * Wraps a b3.t_2 draggable state for a sheet. The constructor builds that state from the initial
 * value and the change callback, attaches a spring spec, a default threshold and two callbacks,
 * and starts the threshold state and both offsets empty. animateTo and hide drive the state toward
 * a target, and isOpen reads its current value.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

public final class SheetStateHolder {
    public final b3.t_2 anchoredDraggableState;

    public final d3.j1 positionalThreshold;
    public r1.x_2 closedOffset;
    public r1.x_2 openOffset;
    public final Function1 onStateChange;

    public SheetStateHolder(a3.r5_2 initialValue, Function1 onStateChange) {
        this.onStateChange = onStateChange;
        r1.v1_2 springSpec = a3.m8.c;
        r1.t_2 defaultThreshold = v1.a_2.c;
        a3.d0_2 closeClicked = new a3.d0_2(9);
        a3.m5 toggled = new a3.m5(this, 0);
        b3.t_2 anchoredState = new b3.t_2(initialValue, onStateChange);
        anchoredState.j = closeClicked;
        anchoredState.c = toggled;
        anchoredState.k = springSpec;
        anchoredState.l = defaultThreshold;
        this.anchoredDraggableState = anchoredState;
        this.positionalThreshold = d3.t_2.s(null);
        this.closedOffset = r1.c_2.s();
        this.openOffset = r1.c_2.s();
    }

    public static Object animateTo(SheetStateHolder holder, a3.r5_2 target, r1.i_2 position, j50.i_2 suspendLambda) {
        // The current offset is read before animating and handed to the a3.p5_2 block together
        // with the given position.
        float offsetValue = holder.anchoredDraggableState.h.h();
        b3.t_2 anchoredState = holder.anchoredDraggableState;
        a3.p5_2 animation = new a3.p5_2(holder, offsetValue, position, null, 0);
        Object objAnimate = anchoredState.b(target, t1.d1_2.Default, animation, suspendLambda);
        // The coroutine suspension marker is returned unchanged so the caller suspends; any other
        // result becomes the unit value.
        return objAnimate == i50.a_2.COROUTINE_SUSPENDED ? objAnimate : c50.f0_2.a;
    }

    public final Object hide(j50.i_2 suspendLambda) {
        a3.r5_2 target = a3.r5_2.Closed;
        Object objAnimateTo = animateTo(this, target, this.openOffset, suspendLambda);
        return objAnimateTo == i50.a_2.COROUTINE_SUSPENDED ? objAnimateTo : c50.f0_2.a;
    }

    /**
     * Returns true only for Open; Closed or any other current value gives false.
     */
    public final boolean isOpen() {
        return (a3.r5_2) this.anchoredDraggableState.e.getValue() == a3.r5_2.Open;
    }
}
