@file:JvmName("OneApiExtensions")
@file:JvmMultifileClass

package com.quatato.android.api

import com.quatato.One
import com.quatato.android.api.configuration.OneConfiguration

/**
 * A Kotlin DSL builder method for creating a [OneConfiguration].
 *
 * @param initializer A lambda expression that is invoked on a [OneConfiguration.Builder] to
 *   configure the [OneConfiguration].
 *
 * @return A [OneConfiguration] instance.
 */
fun oneConfiguration(initializer: OneConfiguration.Builder.() -> Unit): OneConfiguration =
    OneConfiguration.Builder().apply(initializer).build()

/**
 * A Kotlin DSL builder method for creating and setting the configuration for [OneConfiguration].
 *
 * @param initializer A lambda expression that is invoked on a [OneConfiguration.Builder] to
 *   configure the [OneConfiguration].
 *
 * @return A [OneConfiguration] instance.
 */
fun oneConfigure(initializer: OneConfiguration.Builder.() -> Unit): OneConfiguration =
    initializer.run {
        // Inside run, this is the initializer lambda, which configures a new
        // OneConfiguration.Builder.
        val oneConfiguration = oneConfiguration(initializer = this)
        // The configuration is stored before it is returned, so oneGetConfiguration returns this
        // same instance afterwards.
        One.configuration = oneConfiguration
        oneConfiguration
    }

/**
 * Get One's current [OneConfiguration] instance.
 *
 * @return The current [OneConfiguration] reference.
 */
fun oneGetConfiguration(): OneConfiguration = One.configuration
