package com.zalbetia.mxo.internal.runtime.optimization

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/** @property value The raw contents of an Optimization Data item. */
@Serializable
@JvmInline
value class OptimizationData constructor(val value: String = "")
