/*
 * Describes a clickable node backed by BaseFragmentContainerBinding: create builds one from the
 * flow, owner, enabled flag, resource and action and then sets its disable flag, while update
 * refreshes an existing node with the same values. Equality compares the action by identity and
 * the other fields with equals; resource may be null and then hashes as 0.
 */
package app.ui.nodes

import app.common.ResourceRef
import app.coroutines5.CoroutineOwner
import app.functions.Function0
import app.ui.core.NodeElement
import app.ui.core.SemanticsUtils
import app.ui4.SharedFlowHolder
import predicate.util.FilterClickAction

internal class DisableCardContinuation(
    private val disableContinuation: Boolean,
    private val flow: SharedFlowHolder?,
    private val owner: CoroutineOwner?,
    private val enabled: Boolean,
    private val resource: ResourceRef?,
    private val action: Function0<*>,
) : NodeElement() {

    override fun create(): FilterClickAction {
        // The disable flag is assigned after construction, since it is not among the constructor
        // arguments.
        return BaseFragmentContainerBinding(flow, owner, false, enabled, null, resource, action).also { it.disableContinuation = disableContinuation }
    }

    override fun update(node: FilterClickAction) {
        // Semantics are invalidated only on a real change of the flag; an unchanged flag skips it.
        if ((node as BaseFragmentContainerBinding).disableContinuation != disableContinuation) {
            node.disableContinuation = disableContinuation
            SemanticsUtils.invalidate(node)
        }

        // Unlike the disable flag, these values are pushed into the node on every update, changed
        // or not.
        node.update(flow, owner, false, enabled, null, resource, action)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DisableCardContinuation

        if (disableContinuation != other.disableContinuation) return false
        if (flow != other.flow) return false
        if (owner != other.owner) return false
        if (enabled != other.enabled) return false
        if (resource != other.resource) return false
        if (action !== other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = disableContinuation.hashCode()
        result = 31 * result + (flow?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }
}
