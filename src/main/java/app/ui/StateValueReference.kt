package app.ui

import kotlin.jvm.internal.PropertyReference0

/**
 * Bound property reference; [kind] 0 to 6 read the value of a state receiver,
 * any other value reads the size of a list receiver.
 */
class StateValueReference(
    flags: Int,
    val kind: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?,
) : PropertyReference0(receiver, owner, name, signature, flags) {
    /**
     * Kinds 0 to 6 behave the same; any other kind needs a List receiver and returns its size, so
     * any other receiver throws ClassCastException.
     */
    override fun get(): Any? = when (kind) {
        0 -> (receiver as d3.z2_2).value
        1 -> (receiver as d3.z2_2).value
        2 -> (receiver as d3.z2_2).value
        3 -> (receiver as d3.z2_2).value
        4 -> (receiver as d3.z2_2).value
        5 -> (receiver as d3.z2_2).value
        6 -> (receiver as d3.z2_2).value
        else -> (receiver as List<*>).size
    }
}
