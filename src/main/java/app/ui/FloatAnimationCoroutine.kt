/*
 * Animates a float from a state's current offset to the anchor offset of a target value, as a
 * suspend lambda taking scope, anchors, target and a continuation. invoke builds a fresh instance
 * with the same owner, velocity and spec, stores the three arguments in fields, and starts
 * invokeSuspend at once. invokeSuspend is a two-step state machine keyed on label: step 0 computes
 * both offsets and calls the animation helper, returning COROUTINE_SUSPENDED if it suspends; step
 * 1 only surfaces a failure from that helper. The two kinds differ in the owner and anchor types,
 * in the field holding the current offset, and in kind 1 requiring the spec to be r1.x_2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Drag block that animates an anchored draggable state from its current offset
 * to the anchor of the target value; [kind] selects which state type is driven.
 */
class FloatAnimationCoroutine(
    val owner: Any?,
    val velocity: Float,
    val animationSpec: r1.i_2,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(4, completion), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * 0 means not started and 1 means waiting on the animation; any other value throws when
     * resumed.
     */
    var label: Int = 0

    /**
     * Set only on the fresh instance made by invoke, and cleared before the coroutine suspends.
     */
    var dragScope: Any? = null
    var anchors: Any? = null
    var targetValue: Enum<*>? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // A new instance per call gives each run its own label and fields, so this receiver can be
        // invoked repeatedly.
        val completion = p4 as Continuation<Any?>
        when (kind) {
            0 -> {
                val scope = p1 as v1.p_2
                val stateAnchors = p2 as v1.z_2
                val target = p3 as a3.r5_2
                // Casting the owner here makes a kind and owner mismatch fail before any animation
                // starts.
                val coroutine = FloatAnimationCoroutine(owner as a3.q5_2, velocity, animationSpec, completion, 0)
                coroutine.dragScope = scope
                coroutine.anchors = stateAnchors
                coroutine.targetValue = target
                return coroutine.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val scope = p1 as b3.r_2
                val stateAnchors = p2 as b3.a1_2
                val target = p3 as a3.la_2
                val coroutine = FloatAnimationCoroutine(owner as a3.ka_2, velocity, animationSpec as r1.x_2, completion, 1)
                coroutine.dragScope = scope
                coroutine.anchors = stateAnchors
                coroutine.targetValue = target
                return coroutine.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * In step 0 the result is the Unit passed by invoke; in step 1 it carries the animation's
     * outcome.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val state = owner as a3.q5_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = dragScope as v1.p_2
                        val targetOffset = (anchors as v1.z_2).c(targetValue as a3.r5_2)
                        // When c returns NaN for the target, no animation runs and Unit is
                        // returned at once.
                        if (!targetOffset.isNaN()) {
                            val previous = Ref.FloatRef()
                            // A NaN current offset falls back to 0, so with a target of 300 the
                            // animation runs from 0 to 300.
                            val startOffset = if (state.b.g.h().isNaN()) 0f else state.b.g.h()
                            previous.element = startOffset
                            val block = a3.o5_2(scope, previous, 0)
                            // Captured arguments are released before suspending.
                            dragScope = null
                            anchors = null
                            // The label is advanced before the call so that a later resume enters
                            // step 1.
                            label = 1
                            // If the helper finishes without suspending, control falls through to
                            // return Unit directly.
                            if (r1.c_2.c(startOffset, targetOffset, velocity, animationSpec, block, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    // After the resume, only a failure matters; getOrThrow rethrows it and any
                    // success value is discarded.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val state = owner as a3.ka_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = dragScope as b3.r_2
                        val targetOffset = (anchors as b3.a1_2).d(targetValue as a3.la_2)
                        if (!targetOffset.isNaN()) {
                            val previous = Ref.FloatRef()
                            // Kind 1 reads the offset from e rather than b, with the same NaN
                            // fallback to 0.
                            val startOffset = if (state.e.g.h().isNaN()) 0f else state.e.g.h()
                            previous.element = startOffset
                            val spec = animationSpec as r1.x_2
                            val block = a3.ja_2(scope, previous, 0)
                            // Captured arguments are released before suspending.
                            dragScope = null
                            anchors = null
                            label = 1
                            if (r1.c_2.c(startOffset, targetOffset, velocity, spec, block, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
