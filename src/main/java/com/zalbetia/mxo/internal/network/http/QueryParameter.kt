package com.zalbetia.mxo.internal.network.http

import kotlinx.serialization.Serializable

/**
 * [QueryParameter][com.zalbetia.mxo.internal.network.http.QueryParameter] a Kotlin inline value class for a HTTP
 * query parameter.
 */
@Serializable
@JvmInline
value class QueryParameter(val value: String)
