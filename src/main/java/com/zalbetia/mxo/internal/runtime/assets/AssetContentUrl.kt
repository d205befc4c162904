package com.zalbetia.mxo.internal.runtime.assets

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/** Asset content URL. */
@JvmInline
@Serializable
value class AssetContentUrl(val value: String)
