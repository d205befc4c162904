/*
 * Fetches allowed interactions from the server through the api, but first checks that the key
 * carries everything a request needs. Only single-key reads are served, and retrieveAll just logs
 * and returns an empty list.
 */
package com.quatato.android.infrastructure.features.interactions.allowedinteractions

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AllowedInteractionsCode
import com.quatato.android.infrastructure.data.ReadableDataSource
import com.quatato.sdk.logging.Logger

internal class ServerDataSource(
    private val api: AllowedInteractionsApi,
    private val logger: Logger = OneInternalProvider.logger
): ReadableDataSource<AllowedInteractions?, AllowedInteractionsDataSourceKey> {

    private val name = ServerDataSource::class.java.simpleName

    override suspend fun retrieveAll(): List<AllowedInteractions?> {
        logger.debug { "attempted to invoked ServerDataSource#retrieveAll which is not supported" }
        return emptyList()
    }

    override suspend fun retrieve(
        key: AllowedInteractionsDataSourceKey
    ): AllowedInteractions? {
        // Destructuring is positional, so this relies on the key's first three components coming
        // in this order.
        val (thinstance, siteKey, touchpoint) = key
        // A server request needs a touchpoint, a thinstance URI and a site key
        return if (
            !touchpoint?.toString().isNullOrBlank() &&
            !thinstance?.uri?.toString().isNullOrBlank() &&
            !siteKey?.key.isNullOrBlank()
        ) {
            // Failures from the request are not caught here, and the helper throws
            // DataSourceException instead of returning null.
            retrieve(api, key)
        } else {
            logger.log(
                AllowedInteractionsCode.INVALID_KEY_FOR_OPERATION,
                null,
                key,
                "$name#retrieve"
            )
            // Null here means the key was rejected before any request was made.
            null
        }
    }
}
