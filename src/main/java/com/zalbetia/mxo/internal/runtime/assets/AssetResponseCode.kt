/*
 * Gives the response code its own type, while it serializes as the bare string.
 */
package com.zalbetia.mxo.internal.runtime.assets

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class AssetResponseCode(val value: String)
