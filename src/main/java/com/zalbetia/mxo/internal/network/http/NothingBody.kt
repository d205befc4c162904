package com.zalbetia.mxo.internal.network.http

import kotlinx.serialization.Serializable

/**
 * [NothingBody][com.zalbetia.mxo.internal.network.http.NothingBody] is a Kotlin inline value class that stands
 * for an empty body.
 */
@Serializable
@JvmInline
value class NothingBody(val value: String = "Nothing Body.")
