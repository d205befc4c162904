/*
 * Holds the shared OkHttp client that every OkHttpClientBuilder starts from, plus a factory that
 * configures a builder through a lambda and builds it.
 */
@file:JvmName("OkHttpClientBuilderKt")

package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpClient
import com.zalbetia.mxo.internal.network.http.HttpClientBuilder
import okhttp3.OkHttpClient

internal val defaultClient = OkHttpClient()

/**
 * With the default empty block, the client gets only what build always applies.
 */
internal fun okHttpClient(
    logger: Logger,
    coroutineDispatchers: CoroutineDispatchers,
    block: HttpClientBuilder.() -> Unit = {},
): HttpClient = OkHttpClientBuilder(logger, coroutineDispatchers).apply(block).build()
