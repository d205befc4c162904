package com.zalbetia.mxo.internal.runtime.assets

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/** Asset markup. */
@JvmInline
@Serializable
value class AssetMarkup(val value: String)
