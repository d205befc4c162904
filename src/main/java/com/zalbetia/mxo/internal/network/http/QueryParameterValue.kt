package com.zalbetia.mxo.internal.network.http

import kotlinx.serialization.Serializable

/**
 * [QueryParameterValue][com.zalbetia.mxo.internal.network.http.QueryParameterValue] a Kotlin inline value class for a HTTP
 * query parameter value.
 */
@Serializable
@JvmInline
value class QueryParameterValue(val value: String)
