/*
 * Describes a clickable view node keyed by one NodeTarget. create builds a fresh ViewNode and
 * update rewrites an existing one to the same state, so a reused node ends up like a new one.
 */
package app.coroutines5

import app.hashing.HashCodes
import app.modifier.NodeBase
import app.node.ModifierNodeElement

internal class NodeElement(
    val node: NodeTarget
) : ModifierNodeElement() {
    override fun create(): NodeBase = ViewNode().apply {
        view = node
        isClickable = true
    }

    override fun update(target: NodeBase) {
        target as ViewNode
        target.view = node
        target.isClickable = true
    }

    override fun equals(other: Any?): Boolean = other is NodeElement && node == other.node

    override fun hashCode(): Int {
        val hash = HashCodes.hashBoolean(node.hashCode() * 31, 31, false)
        return true.hashCode() + hash
    }
}
