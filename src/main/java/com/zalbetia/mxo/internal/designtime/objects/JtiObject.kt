/*
 * Serializable value class that encodes as its bare wrapped string.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class JtiObject(val value: String)
