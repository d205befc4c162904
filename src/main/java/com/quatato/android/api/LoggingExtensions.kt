package com.quatato.android.api

import com.quatato.One
import com.quatato.android.api.logging.OneLoggingConfiguration

/**
 * A Kotlin DSL builder method for creating a [OneLoggingConfiguration].
 *
 * @param initializer A lambda expression that is invoked on a [OneLoggingConfiguration.Builder] to
 *   configure the [OneLoggingConfiguration].
 *
 * @return A [OneLoggingConfiguration] instance.
 */
fun oneLoggingConfiguration(initializer: OneLoggingConfiguration.Builder.() -> Unit): OneLoggingConfiguration =
    OneLoggingConfiguration.Builder().apply(initializer).build()

/**
 * A Kotlin DSL builder method for creating and setting the configuration for [OneLoggingConfiguration].
 *
 * @param initializer A lambda expression that is invoked on a [OneLoggingConfiguration.Builder] to
 *   configure the [OneLoggingConfiguration].
 *
 * @return A [OneLoggingConfiguration] instance.
 */
fun oneConfigureLogging(initializer: OneLoggingConfiguration.Builder.() -> Unit): OneLoggingConfiguration =
    initializer.run {
        // Inside run, this is the initializer lambda, which configures a new Builder.
        val oneLoggingConfiguration = oneLoggingConfiguration(initializer = this)
        // The new configuration replaces One's current one before it is returned, so
        // oneGetLoggingConfiguration sees it afterwards.
        One.loggingConfiguration = oneLoggingConfiguration
        // The caller receives the same instance that was stored.
        oneLoggingConfiguration
    }

/**
 * Get One's current [OneLoggingConfiguration] instance.
 *
 * @return The current [OneLoggingConfiguration] reference.
 */
fun oneGetLoggingConfiguration(): OneLoggingConfiguration = One.loggingConfiguration
