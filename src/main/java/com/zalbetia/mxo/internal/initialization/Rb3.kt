package com.zalbetia.mxo.internal.initialization

/**
 * Called by [MXOInitProvider] after [T6]; a failure disables the SDK. Absent from the tree, and
 * nothing in it shows what it checked (see [T6]). Written as the plainest class that lets its caller go on.
 */
internal object Rb3 {
    fun ess() {
    }
}
