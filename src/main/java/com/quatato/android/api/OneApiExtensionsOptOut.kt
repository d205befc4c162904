@file:JvmName("OneApiExtensions")
@file:JvmMultifileClass

package com.quatato.android.api

import com.quatato.One
import com.quatato.android.api.optout.OneOptOutConfiguration

/**
 * Configures the Opt-Out of One SDK
 *
 * @param initializer the block used to modify the builder of the new configuration.
 * @return the new configuration.
 */
fun oneConfigureOptOut(initializer: OneOptOutConfiguration.Builder.() -> Unit): OneOptOutConfiguration {
    // The configuration is built first, so a throwing initializer leaves the current opt-out
    // configuration untouched.
    return oneOptOutConfiguration(initializer).also {
        One.setOptOutConfiguration(it)
    }
}

fun oneGetOptOutConfiguration(): OneOptOutConfiguration? {
    return One.getOptOutConfiguration()
}

/**
 * Builds only. Nothing reaches One unless it is passed to One.setOptOutConfiguration.
 */
fun oneOptOutConfiguration(initializer: OneOptOutConfiguration.Builder.() -> Unit): OneOptOutConfiguration {
    return OneOptOutConfiguration.Builder().apply(initializer).build()
}
