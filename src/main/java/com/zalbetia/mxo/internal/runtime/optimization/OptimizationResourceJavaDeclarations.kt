/*
 * Gives blocking callers access to a resource source. The URI is wrapped in a ResourceKey,
 * retrieval runs on the IO dispatcher inside runBlocking, and a failure result becomes null
 * instead of an error.
 */
package com.zalbetia.mxo.internal.runtime.optimization

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.runtime.ResourceKey
import java.io.InputStream
import java.net.URI
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Blocking fetch of a resource for Java callers; returns null when retrieval fails.
 */
@Suppress("unused")
internal fun ReadableDataSource<InputStream, ResourceKey>.optimizationFetchResource(uri: URI): InputStream? {
    // Holds the calling thread until the IO work below finishes.
    return runBlocking {
        withContext(CoroutineDispatchers.io) {
            when (val result = retrieve(ResourceKey(uri))) {
                is MXOResult.Success -> result.value
                is MXOResult.Failure -> null
            }
        }
    }
}
