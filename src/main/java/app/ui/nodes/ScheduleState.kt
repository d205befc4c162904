/*
 * Describes a clickable node backed by MessageViewHolder that carries upload content: create
 * builds the holder, always enabled, and attaches the content, while update swaps in new content
 * and refreshes the rest. Content and action are compared by identity, not equals, so an equal but
 * distinct content object counts as different.
 */
package app.ui.nodes

import app.common.ResourceRef
import app.coroutines5.CoroutineOwner
import app.functions.Function0
import app.ui.core.NodeElement
import app.ui.core.SemanticsUtils
import app.ui4.SharedFlowHolder
import app.upload.UploadContent
import predicate.util.FilterClickAction

internal class ScheduleState(
    private val content: UploadContent,
    private val flow: SharedFlowHolder?,
    private val owner: CoroutineOwner?,
    private val resource: ResourceRef,
    private val action: Function0<*>,
) : NodeElement() {

    override fun create(): FilterClickAction {
        return MessageViewHolder(flow, owner, false, true, null, resource, action).also { it.content = content }
    }

    override fun update(node: FilterClickAction) {
        // Identity check: a new content instance triggers a semantics invalidation even if it
        // equals the old one.
        if ((node as MessageViewHolder).content !== (content)) {
            node.content = (content)
            SemanticsUtils.invalidate(node)
        }

        node.update(flow, owner, false, true, null, resource, action)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ScheduleState

        if (content !== other.content) return false
        if (flow != other.flow) return false
        if (owner != other.owner) return false
        if (resource != other.resource) return false
        if (action !== other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + (flow?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        // The constant false and true terms shift every hash equally and never separate two
        // instances.
        result = 31 * result + false.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + resource.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }
}
