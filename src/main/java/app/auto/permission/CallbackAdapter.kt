package app.auto.permission

import com.google.android.gms.tasks.OnSuccessListener

/**
 * The success listener of the Android Auto place search's Places tasks: it hands the task's result
 * to [callback]. Kind 10 is the autocomplete predictions task, kind 11 the place fetch; both only
 * forward the result, which the callback casts to the response type of its own kind.
 */
class CallbackAdapter(
    private val callback: (Any?) -> Unit,
    private val kind: Int,
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
