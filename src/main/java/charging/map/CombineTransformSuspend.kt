/*
 * Turns an array of combined values into a list, passes it to the suspending transform, and emits
 * the result.
 */
package charging.map

import kotlinx.coroutines.flow.FlowCollector

class CombineTransformSuspend(
    private val transform: suspend (List<Any?>) -> Any?
) {

    suspend fun invoke(collector: FlowCollector<Any?>, values: Array<out Any?>) {
        val args = values.toList()
        val value = transform.invoke(args)
        collector.emit(value)
    }

}
