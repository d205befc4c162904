/*
 * Applies the initializer to a fresh builder; levels left unset default to WARN and ERROR.
 */
@file:JvmName("MXOLoggingConfigurationKt")

package com.zalbetia.mxo.logging

fun mxoLoggingConfiguration(initializer: MXOLoggingConfiguration.Builder.() -> Unit = {}) =
    MXOLoggingConfiguration.Builder()
        .apply(initializer)
        .build()
