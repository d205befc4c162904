/*
 * Keeps the suspended state of awaitResult in fields that survive the suspension. Each resumption
 * stores the result, flags label and calls awaitResult again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import app.input.awaitResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import app.pointer.n0_2

class ResumeContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var scope: n0_2? = null

    var ref: Ref.ObjectRef<*>? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the call as a resumption
        label = label or Integer.MIN_VALUE
        return awaitResult(null, this)
    }
}
