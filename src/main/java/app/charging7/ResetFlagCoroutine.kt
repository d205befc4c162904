/*
 * Runs as a two-argument suspend lambda that waits for the suspending service.d call and then sets
 * enabledState to false. Both kinds behave the same: create copies service and enabledState into a
 * fresh instance bound to the completion, and invoke runs that instance's first step. label tracks
 * whether the call has been started, so a resume only finishes the work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.charging7

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ResetFlagCoroutine(
    val service: a3.ka_2,
    val enabledState: MutableState<Boolean>,
    continuation: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * 0 before service.d is called and 1 afterwards. Any other value throws IllegalStateException.
     */
    var label: Int = 0

    /**
     * value is ignored. Every launch gets its own instance, so label never carries over between
     * runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (this.kind) {
            0 -> {
                val state = this.enabledState
                ResetFlagCoroutine(this.service, state, completion as Continuation<Any?>, 0)
            }

            else -> {
                val state = this.enabledState
                ResetFlagCoroutine(this.service, state, completion as Continuation<Any?>, 1)
            }
        }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        val kind = this.kind
        return when (kind) {
            0 -> (create(p1, p2) as ResetFlagCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2) as ResetFlagCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val current = this.label
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A resume after suspension rethrows any failure from service.d here, and in
                    // that case the flag is not cleared.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // label is set before the call so that a later resume goes to the label-1 path
                    // instead of calling service.d again.
                    this.label = 1
                    if (this.service.d(this) === suspended) {
                        return suspended
                    }
                }
                // Reached only when service.d returns without suspending, or after a successful
                // resume. The flag is cleared only after the call is done.
                this.enabledState.value = false
                return Unit
            }

            else -> {
                val suspended = COROUTINE_SUSPENDED
                val current = this.label
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    this.label = 1
                    if (this.service.d(this) === suspended) {
                        return suspended
                    }
                }
                this.enabledState.value = false
                return Unit
            }
        }
    }
}
