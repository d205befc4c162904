/*
 * Collects Boolean flow values by writing each emitted one into ref.element, so ref keeps the last
 * value for every kind.
 */
package app.ui.charging

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class BooleanFlowCollector(
    val ref: Ref.BooleanRef,
    val kind: Int): FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean)
    {
        when (kind)
        {
            0 -> ref.element = value
            else -> ref.element = value
        }
    }
}
