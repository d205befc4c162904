/*
 * Applies the initializer to a fresh builder; fields left untouched keep optOut false and every
 * opt-in option.
 */
@file:JvmName("MXOOptOutConfigurationKt")

package com.zalbetia.mxo.optout

fun mxoOptOutConfiguration(initializer: MXOOptOutConfiguration.Builder.() -> Unit): MXOOptOutConfiguration =
    MXOOptOutConfiguration.Builder()
        .apply(initializer)
        .build()
