package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Serializable inline wrapper around a control group value.
 */
@JvmInline
@Serializable
value class ControlGroupObject(val value: Double)
