/*
 * Turns one server response into AllowedInteractions for a suspending caller. A 2xx response
 * yields the parsed interactions plus the eTag header, and a 304 yields only the eTag. Any other
 * code resumes the caller with DataSourceException.
 */
@file:JvmName("ServerDataSourceKt")

package com.quatato.android.infrastructure.features.interactions.allowedinteractions

import com.quatato.OneInternalProvider
import com.quatato.android.domain.features.interactions.AllowedInteraction
import com.quatato.android.domain.systemcodes.AllowedInteractionsCode
import com.quatato.android.infrastructure.data.DataSource.DataSourceException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * HTTP 304 Not Modified.
 */
private const val CACHE_CODE = 304

private const val ETAG_HEADER = "etag"

internal suspend fun retrieve(
    api: AllowedInteractionsApi,
    key: AllowedInteractionsDataSourceKey
): AllowedInteractions = suspendCancellableCoroutine { continuation ->
    val logger  = OneInternalProvider.logger
    // A blank release id is passed as null, so blank and missing are treated alike.
    val releaseId = if (key.releaseId.isNullOrBlank()) null else key.releaseId
    val siteKey = key.siteKey
    val touchpoint = key.touchpoint
    // The request completes inside the suspend block, so the continuation is resumed before
    // suspendCancellableCoroutine returns. siteKey!! throws if the key has no site key, which
    // ServerDataSource checks beforehand.
    api.retrieve(
        siteKey = siteKey!!.key,
        touchpoint = touchpoint.toString(),
        releaseId = releaseId,
        eTag = key.eTag?.value
    ).execute().let { response ->
        val allowedInteractions = if (response.isSuccessful && response.code() != CACHE_CODE) {
            val eTag =
                response.headers()[ETAG_HEADER]?.let(::ETag)
            // Null entries are dropped and a missing list becomes empty, so [a, null, b] gives two
            // interactions.
            val allowedInteractionsNullable = response.body()?.interactions
            val allowedInteractions =
                allowedInteractionsNullable?.mapNotNull {
                    it?.let(::AllowedInteraction)
                } ?: emptyList()
            logger.log(
                AllowedInteractionsCode.SERVER_SUCCESS,
                null,
                siteKey.key,
                touchpoint?.toString() ?: "Error",
                eTag?.value ?: "Error",
                allowedInteractions
            )
            AllowedInteractions(allowedInteractions, eTag)
        } else if (response.code() == CACHE_CODE) {
            // Not modified: only the eTag is refreshed, no interactions are returned
            val eTag = response.headers()[ETAG_HEADER]?.let(::ETag)
            logger.log(
                AllowedInteractionsCode.SERVER_SUCCESS_CACHE,
                null,
                eTag?.value ?: "Error"
            )
            // Null interactions mark the unchanged case, which stays distinct from a success that
            // has no interactions.
            AllowedInteractions(null, eTag)
        } else {
            logger.log(
                AllowedInteractionsCode.SERVER_FAILURE,
                null,
                siteKey.key,
                touchpoint?.toString() ?: "Error",
                response.code()
            )
            // Null marks failure and is turned into an exception below.
            null
        }
        // If the caller was cancelled during the request, the result is discarded rather than
        // resumed.
        if (continuation.isActive) {
            if (allowedInteractions == null) {
                // The message holds the status code followed by the error body, or nothing when
                // there is none.
                continuation.resumeWithException(
                    DataSourceException(
                        exceptionMessage = "Server Request Failure: ${response.code()} ${response.errorBody() ?: ""}"
                    )
                )
            } else {
                continuation.resume(allowedInteractions)
            }
        }
    }
}
