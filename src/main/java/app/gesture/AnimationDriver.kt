/*
 * Runs one pointer gesture as a suspend function, in one of two modes fixed by the constructor
 * used. The drag mode waits for a press and lets a slop callback record early movement in a shared
 * LongRef. It then reports start, an optional first delta, further deltas, and finally cancel or
 * end. The press mode schedules work on the given CoroutineScope through jobs handed from step to
 * step. It fires at most one of long press, tap or double tap per call.
 */
package app.gesture

import app.coroutines2.MutableValueHolder
import app.drag.DragLambda
import app.touch.TouchSlopLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.pointer.n0_2
import app.pointer.n_2
import app.pointer.v_2
import app.textselection.handles.b0_2
import app.support3.i3_2
import app.support3.j3_2
import app.support3.k2_2
import app.support3.l3_2
import app.support3.l_2
import app.support3.o3_2
import app.support3.t1_2
import app.support3.u1_2
import app.support3.v1_2
import app.support3.y0_2
import app.geometry2.a_2

/**
 * The variant selects the branch in invoke. Fields used only by the other branch stay null, so the
 * non-null assertions hold only when the matching secondary constructor built the instance.
 */
class AnimationDriver private constructor(
    private val variant: Int,
    private val controller: ZoomController?,
    private val dragFlag: MutableValueHolder?,
    private val skipSlop: (() -> Boolean)?,
    private val onDragStart: ((v_2) -> Unit)?,
    private val onDrag: ((v_2, a_2) -> Unit)?,
    private val onDragCancel: (() -> Unit)?,
    private val onDragEnd: (() -> Unit)?,
    private val scope: CoroutineScope?,
    private val onPress: Function3<*, *, *, *>?,
    private val onLongPress: ((a_2) -> Unit)?,
    private val onDoubleTap: ((a_2) -> Unit)?,
    private val onTap: ((a_2) -> Unit)?,
    private val pressScope: k2_2?
) : suspend (n0_2) -> Unit {

    /**
     * Builds variant 0, the drag mode, with every press field null.
     */
    constructor(
        controller: ZoomController,
        dragFlag: MutableValueHolder,
        skipSlop: () -> Boolean,
        onDragStart: (v_2) -> Unit,
        onDrag: (v_2, a_2) -> Unit,
        onDragCancel: () -> Unit,
        onDragEnd: () -> Unit
    ) : this(
        0, controller, dragFlag, skipSlop, onDragStart, onDrag, onDragCancel, onDragEnd,
        null, null, null, null, null, null
    )

    /**
     * Builds variant 1. A null onLongPress or onDoubleTap removes the matching wait below.
     */
    constructor(
        scope: CoroutineScope,
        onPress: Function3<*, *, *, *>,
        onLongPress: ((a_2) -> Unit)?,
        onDoubleTap: ((a_2) -> Unit)?,
        onTap: ((a_2) -> Unit)?,
        pressScope: k2_2
    ) : this(
        1, null, null, null, null, null, null, null,
        scope, onPress, onLongPress, onDoubleTap, onTap, pressScope
    )

    // Variant 0 follows a drag gesture; the other variant handles presses, taps, double taps and long presses
    override suspend fun invoke(gestureScope: n0_2) {
        when (variant) {
            0 -> {

                val controller = this.controller!!
                val down = o3_2.c(gestureScope, null)
                // When the controller is disabled and dragFlag is false, the gesture ends without
                // any callback.
                if (!controller.isEnabled() && !(dragFlag!!.value as Boolean)) {
                    return
                }
                // The slop or selection callback writes here the movement seen before the drag is
                // accepted. When skipSlop returns true, no callback runs, the down change is
                // reused as the drag change and this stays 0.
                val dragAmount = Ref.LongRef()
                dragAmount.element = 0L
                val drag: v_2?
                if (!controller.isEnabled()) {
                    drag = y0_2.d(gestureScope, down.a, SelectionUpdater(dragAmount, 0))
                } else if (skipSlop!!.invoke()) {
                    drag = down
                } else {
                    // Picks the slop handling from where the current value sits between the bounds
                    val animState = when {
                        // With g = 4 and f = 1, a current value of 3.8 gives 2 (3.8 >= 3.5), 1.2
                        // gives 1 (1.2 <= 1.5) and 2.0 gives 0.
                        controller.flowHost.g == null && controller.flowHost.f == null -> 3
                        controller.flowHost.f != null && controller.flowHost.g != null && controller.flowHost.g!!.toFloat() == controller.flowHost.f!!.toFloat() -> 3
                        (controller.flowHost.f() as Number).toFloat() >= controller.flowHost.g!!.toFloat() - 0.5f -> 2
                        (controller.flowHost.f() as Number).toFloat() <= controller.flowHost.f!!.toFloat() + 0.5f -> 1
                        else -> 0
                    }
                    drag = y0_2.c(gestureScope, down.a, TouchSlopLambda(animState, dragAmount, 4))
                }
                // A null result ends the gesture with no callback at all.
                if (drag == null) {
                    return
                }
                // onDragStart gets the first down change, not the change that passed the slop.
                onDragStart!!.invoke(down)
                // The amount gathered during the slop is sent as one delta before the follow-up
                // loop, unless a_2.c matches it against 0L.
                if (!a_2.c(dragAmount.element, 0L)) {
                    onDrag!!.invoke(drag, a_2(dragAmount.element))
                }
                // Exactly one of onDragCancel or onDragEnd follows onDragStart, chosen by the
                // boolean that y0_2.e returns.
                if (!y0_2.e(gestureScope, drag.a, DragLambda(onDrag!!, 14))) {
                    onDragCancel!!.invoke()
                } else {
                    onDragEnd!!.invoke()
                }
            }

            else -> {

                val coroutineScope = this.scope!!
                val onPress = this.onPress!!
                val pressScope = this.pressScope!!
                val down = o3_2.c(gestureScope)
                down.a()
                // UNDISPATCHED makes the block start running on the current thread before the code
                // below continues. The resulting job is then passed to each o3_2.f call for the
                // first press.
                val resetJob = coroutineScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = j3_2(pressScope, null, 1)
                )
                // onPress is scheduled only when it is not the same reference as o3_2.a_3.
                if (onPress !== o3_2.a_3) {
                    o3_2.f(coroutineScope, resetJob, l3_2(onPress, pressScope, down, null, 0))
                }
                val upOrCancel: v_2?
                if (onLongPress != null) {
                    val longPress = o3_2.g(gestureScope, n_2.Main)
                    upOrCancel = when {
                        // A long press ends the invocation early: onLongPress gets the down
                        // position, o3_2.a is awaited, and then the method returns, so no tap
                        // fires.
                        longPress == v1_2.a -> {
                            onLongPress.invoke(a_2(down.c))
                            o3_2.a(gestureScope)
                            o3_2.f(coroutineScope, resetJob, i3_2(pressScope, null, 2))
                            return
                        }
                        // A u1_2 result carries the up change, and a t1_2 result yields null.
                        longPress is u1_2 -> longPress.a
                        longPress is t1_2 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    upOrCancel = o3_2.h(gestureScope, n_2.Main)
                }
                // The code passed to i3_2 is 3 without an up and 4 with one. The job returned here
                // is given to the second press.
                val pressJob: Job
                if (upOrCancel == null) {
                    pressJob = o3_2.f(coroutineScope, resetJob, i3_2(pressScope, null, 3))
                } else {
                    upOrCancel.a()
                    pressJob = o3_2.f(coroutineScope, resetJob, i3_2(pressScope, null, 4))
                }
                // Without an up change, no tap of any kind is reported.
                if (upOrCancel == null) {
                    return
                }
                // Without a double tap handler, the tap fires on the first up with no wait.
                if (onDoubleTap == null) {
                    onTap?.invoke(a_2(upOrCancel.c))
                    return
                }
                // Waits for a second press within the double tap timeout
                val secondDown = gestureScope.h(gestureScope.f().a(), b0_2(upOrCancel, null))
                // If no second press arrives, the gesture becomes a single tap at the first up
                // position.
                if (secondDown == null) {
                    onTap?.invoke(a_2(upOrCancel.c))
                    return
                }
                val secondJob = coroutineScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = l_2(pressJob, pressScope, null, 4)
                )
                if (onPress !== o3_2.a_3) {
                    o3_2.f(coroutineScope, secondJob, l3_2(onPress, pressScope, secondDown, null, 1))
                }
                // This repeats the first press's long press handling, with code 7. A long press
                // here drops both the tap and the double tap.
                val secondUp: v_2?
                if (onLongPress != null) {
                    val longPress = o3_2.g(gestureScope, n_2.Main)
                    secondUp = when {
                        longPress == v1_2.a -> {
                            onLongPress.invoke(a_2(secondDown.c))
                            o3_2.a(gestureScope)
                            o3_2.f(coroutineScope, secondJob, i3_2(pressScope, null, 7))
                            return
                        }
                        longPress is u1_2 -> longPress.a
                        longPress is t1_2 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    secondUp = o3_2.h(gestureScope, n_2.Main)
                }
                // A second up completes a double tap at its own position, with code 5. Otherwise
                // code 6 is used and a single tap fires at the first up position.
                if (secondUp != null) {
                    secondUp.a()
                    o3_2.f(coroutineScope, secondJob, i3_2(pressScope, null, 5))
                    onDoubleTap.invoke(a_2(secondUp.c))
                } else {
                    o3_2.f(coroutineScope, secondJob, i3_2(pressScope, null, 6))
                    onTap?.invoke(a_2(upOrCancel.c))
                }
            }
        }
    }
}
