package com.zalbetia.mxo.internal.runtime.interactionmap

import kotlinx.serialization.Serializable

/** The interaction map's version as the server's ETag header gives it. */
@Serializable
public data class ETag(public val value: String)
