/*
 * Describes a clickable node: create builds a ChargingAvailability from the six constructor
 * values, and update refreshes an existing node from them instead of building a new one. Equality
 * checks the callback by identity and every other field with equals, and hashCode combines the
 * same fields.
 */
package app.ui.nodes

import app.common.ResourceRef
import app.coroutines5.CoroutineOwner
import app.ui.core.NodeElement
import app.ui.core.SemanticsUtils
import app.ui4.SharedFlowHolder
import kotlin.jvm.functions.Function1
import predicate.util.FilterClickAction

internal class CredentialImpl(
    private val disableContinuation: Boolean,
    private val flow: SharedFlowHolder?,
    private val owner: CoroutineOwner?,
    private val enabled: Boolean,
    private val resource: ResourceRef,
    private val callback: Function1<*, *>,
) : NodeElement() {

    override fun create(): FilterClickAction {
        return ChargingAvailability(disableContinuation, flow, owner, enabled, resource, callback)
    }

    override fun update(node: FilterClickAction) {
        // Semantics are invalidated only when the disable flag really changes, for example true to
        // false; an unchanged flag skips it, while the callback is reassigned on every update.
        if ((node as ChargingAvailability).disableContinuation != disableContinuation) {
            node.disableContinuation = disableContinuation
            SemanticsUtils.invalidate(node)
        }

        node.onClick = callback
        // The node's current supplier is passed back in, so this call keeps the supplier it
        // already has.
        node.update(flow, owner, false, enabled, null, resource, node.supplier)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CredentialImpl

        return (disableContinuation == other.disableContinuation) &&
            (flow == other.flow) &&
            (owner == other.owner) &&
            (enabled == other.enabled) &&
            (resource == other.resource) &&
            (callback === other.callback)
    }

    override fun hashCode(): Int {
        var result = disableContinuation.hashCode()
        result = 31 * result + (flow?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        // Constant term: it shifts every hash equally and never separates two instances.
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + resource.hashCode()
        result = 31 * result + callback.hashCode()
        return result
    }
}
