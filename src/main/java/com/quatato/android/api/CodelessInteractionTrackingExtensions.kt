@file:JvmName("OneApiExtensions")
@file:JvmMultifileClass

package com.quatato.android.api

import com.quatato.One
import com.quatato.android.api.codeless.OneCodelessInteractionTrackingConfiguration

/**
 * A Kotlin DSL builder method for creating a [OneCodelessInteractionTrackingConfiguration].
 *
 * @param initializer A lambda expression that is invoked on a
 *   [OneCodelessInteractionTrackingConfiguration.Builder] to configure the
 *   [OneCodelessInteractionTrackingConfiguration].
 *
 * @return A [OneCodelessInteractionTrackingConfiguration] instance.
 */
fun oneCodelessInteractionTrackingConfiguration(
    initializer: OneCodelessInteractionTrackingConfiguration.Builder.() -> Unit
): OneCodelessInteractionTrackingConfiguration =
    OneCodelessInteractionTrackingConfiguration.Builder().apply(initializer).build()

/**
 * A Kotlin DSL builder method for creating and setting the configuration for
 * [OneCodelessInteractionTrackingConfiguration].
 *
 * @param initializer A lambda expression that is invoked on a
 *   [OneCodelessInteractionTrackingConfiguration.Builder] to configure the
 *   [OneCodelessInteractionTrackingConfiguration].
 *
 * @return A [OneCodelessInteractionTrackingConfiguration] instance.
 */
fun oneConfigureCodelessInteractionTracking(
    initializer: OneCodelessInteractionTrackingConfiguration.Builder.() -> Unit
): OneCodelessInteractionTrackingConfiguration = initializer.run {
    // Inside run, this is the initializer itself, so it is applied exactly once to a new
    // OneCodelessInteractionTrackingConfiguration.Builder.
    val oneCodelessInteractionTrackingConfiguration = oneCodelessInteractionTrackingConfiguration(initializer = this)
    // The new configuration replaces One's current one, and
    // oneGetCodelessInteractionTrackingConfiguration returns it afterwards.
    One.codelessInteractionTrackingConfiguration = oneCodelessInteractionTrackingConfiguration
    // This returns the same instance that was stored on One.
    oneCodelessInteractionTrackingConfiguration
}

/**
 * Get One's current [OneCodelessInteractionTrackingConfiguration] instance.
 *
 * @return The current [OneCodelessInteractionTrackingConfiguration] reference.
 */
fun oneGetCodelessInteractionTrackingConfiguration(): OneCodelessInteractionTrackingConfiguration =
    One.codelessInteractionTrackingConfiguration
