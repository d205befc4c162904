package com.zalbetia.mxo.internal.initialization

/**
 * Called first by [MXOInitProvider]; a failure disables the SDK. Absent from the tree, and nothing
 * in it shows what it checked: no licence, purchase, trial or expiry check refers to it. The only
 * hint is the disabled-state message ("not loaded from the Google Play Store but ... side loaded or
 * critical portions of the SDK are missing"). Written as the plainest class that lets its caller go on.
 */
internal object T6 {
    fun ccc() {
    }
}
