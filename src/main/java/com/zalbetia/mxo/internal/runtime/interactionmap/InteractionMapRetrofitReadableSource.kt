/*
 * Fetches a touchpoint's interaction map from the server through a Retrofit API and turns the HTTP
 * outcome into an MXOResult. The public retrieve checks the key first and only then calls the
 * private retrieve, which sends the key's ETag, release id, site key and URI and handles each
 * HttpResponse variant. Only a success with a body or a 304 reply builds a map; the other variants
 * are logged and give a Success holding null. Any Throwable becomes a Failure through
 * toMxoException, and retrieveAll always fails.
 */
package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.network.http.HttpResponseCode
import com.zalbetia.mxo.internal.network.http.getEtag
import com.zalbetia.mxo.internal.runtime.v2.objects.InteractionMapResponseObject
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionMap
import com.zalbetia.mxo.internal.toMxoException

internal class InteractionMapRetrofitReadableSource(
    private val api: InteractionMapHttpApiRetrofit,
    private val logger: Logger,
) : ReadableDataSource<InteractionMap?, InteractionMapDataSourceKey> {

    private val name = InteractionMapRetrofitReadableSource::class.java.simpleName

    override suspend fun retrieve(key: InteractionMapDataSourceKey): MXOResult<InteractionMap?, MXOException> {
        return try {
            // A null or blank touchpoint URI, thinstance value or site key fails here, before any
            // network call, with INVALID_KEY_FOR_OPERATION both logged and returned. A null part
            // turns into a null string through ?.toString(), so it counts as blank.
            if (
                key.touchpoint?.uri?.toString().isNullOrBlank() ||
                key.thinstance?.value?.toString().isNullOrBlank() ||
                key.siteKey?.value.isNullOrBlank()
            ) {
                val systemCode = SystemCodeInteractionMap.INVALID_KEY_FOR_OPERATION
                logger.log(systemCode, null, key, "$name#retrieve")
                MXOResult.Failure(MXOException(null, systemCode, key, "$name#retrieve"))
            } else {
                // Server failures are logged inside the private retrieve but not turned into a
                // Failure, so this Success can hold null.
                MXOResult.Success(value = retrieve(api, key, logger))
            }
        } catch (throwable: Throwable) {
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    /**
     * This source cannot list every map: each call logs METHOD_NOT_SUPPORTED and fails, whatever
     * the key.
     */
    override suspend fun retrieveAll(key: InteractionMapDataSourceKey?): MXOResult<List<InteractionMap>, MXOException> {
        val systemCode = SystemCodeCommon.METHOD_NOT_SUPPORTED
        logger.log(systemCode, null, name, "retrieveAll")
        return MXOResult.Failure(MXOException(null, systemCode, name, "retrieveAll"))
    }

    private suspend fun retrieve(
        retrofit: InteractionMapHttpApiRetrofit,
        key: InteractionMapDataSourceKey,
        logger: Logger
    ): InteractionMap? {
        var result: InteractionMap? = null

        // The release id goes out as both previewId and version. The public check has already
        // rejected a blank site key or a null URI, so orEmpty and toString here get valid values.
        val httpResponse = retrofit.fetchInteractionMap(
            eTag = key.eTag?.value,
            previewId = key.releaseId?.toString(),
            siteKey = key.siteKey?.value.orEmpty(),
            version = key.releaseId?.toString(),
            uri = key.touchpoint?.uri.toString(),
        )

        when (httpResponse) {
            is HttpResponse.Success -> {
                val serverETag = httpResponse.headers.getEtag()?.let { ETag(it) }
                // If the body is of another type, this cast throws, and the catch in the public
                // retrieve turns that into a Failure.
                val body = httpResponse.body as InteractionMapResponseObject
                // A missing interactions list becomes an empty list, so the map is still built.
                val serverInteractions = body.interactions?.map { ConfiguredInteraction(it.value) } ?: listOf()

                logger.log(
                    SystemCodeInteractionMap.SERVER_SUCCESS,
                    null,
                    key.siteKey?.value.orEmpty(),
                    key.touchpoint?.uri?.toString() ?: "Error",
                    serverETag?.value ?: "Error",
                    serverInteractions,
                )

                result = interactionMap(serverETag, serverInteractions)
            }

            is HttpResponse.SuccessNoBody -> {
                logger.log(
                    SystemCodeInteractionMap.SERVER_FAILURE,
                    NullPointerException("Null Body"),
                    key.siteKey?.value ?: "Error getting Sitekey",
                    key.touchpoint?.toString() ?: "Error Getting Touchpoint",
                    httpResponse.code,
                )
            }

            is HttpResponse.NetworkError -> {
                logger.log(
                    SystemCodeInteractionMap.SERVER_FAILURE,
                    httpResponse.error,
                    key.siteKey?.value ?: "Error getting Sitekey",
                    key.touchpoint?.toString() ?: "Error Getting Touchpoint",
                    httpResponse.code,
                )
            }

            is HttpResponse.UnknownError -> {
                logger.log(
                    SystemCodeInteractionMap.SERVER_FAILURE,
                    httpResponse.error,
                    key.siteKey?.value ?: "Error getting Sitekey",
                    key.touchpoint?.toString() ?: "Error Getting Touchpoint",
                    httpResponse.code,
                )
            }

            is HttpResponse.ApiErrorNoBody -> {
                when (httpResponse.code) {
                    // On 304 the server sends no body, so the map is built from the returned ETag
                    // and null interactions. Any other error code without a body leaves the result
                    // null.
                    HttpResponseCode.CODE_304_NOT_MODIFIED -> {
                        val serverETag = httpResponse.headers.getEtag()?.let { ETag(it) }

                        logger.log(
                            SystemCodeInteractionMap.SERVER_SUCCESS_CACHE,
                            null,
                            serverETag?.value ?: "Error",
                        )

                        result = interactionMap(serverETag, null)
                    }
                    else -> {}
                }
            }

            is HttpResponse.ApiError -> {
                logger.log(
                    SystemCodeInteractionMap.SERVER_FAILURE,
                    null,
                    key.siteKey?.value ?: "Error getting Sitekey",
                    key.touchpoint?.toString() ?: "Error Getting Touchpoint",
                    httpResponse.code,
                )
            }
        }

        // Null unless the branch for a body Success or for a 304 set it.
        return result
    }
}
