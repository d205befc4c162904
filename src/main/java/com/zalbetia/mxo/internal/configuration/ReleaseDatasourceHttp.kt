/*
 * Fetches a workspace's releases over HTTP through ReleaseApiRetrofit and turns each returned view
 * object into ReleaseData. retrieveAll is the only working operation. It needs a key with a
 * workspace id, calls api.getAll with the key's launchpad flag, and maps a successful body through
 * toReleaseData. toReleaseData uses decodeId to help decide each release's type. A missing id, a
 * non-success response or a thrown exception other than cancellation comes back as an
 * MXOResult.Failure. The other WritableDataSource methods only log and fail.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.objects.ReleaseViewObject
import com.zalbetia.mxo.internal.designtime.objects.ReleasesResponseObject
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration
import com.zalbetia.mxo.internal.toMxoException
import kotlin.coroutines.cancellation.CancellationException

internal class ReleaseDatasourceHttp(
    private val api: ReleaseApiRetrofit,
    private val base64: Base64,
    private val logger: Logger
) : WritableDataSource<ReleaseData, ReleaseDataSourceKey> {

    private val name = "ReleaseDatasourceHttp"

    /**
     * Decodes the Base64 id to text and parses it as a Long. An undecodable or non-numeric id
     * gives null, and any thrown error is logged instead of propagated.
     */
    private fun decodeId(encodedId: String): Long? =
        try {
            base64.decodeToString(encodedId)?.toLongOrNull()
        } catch (e: Throwable) {
            logger.error(e)
            null
        }

    private fun toReleaseData(
        apiModel: ReleaseViewObject
    ): ReleaseData {
        // An id that is missing or fails to decode becomes 0, which is not negative, so that
        // release is classed ARCHIVED unless it is flagged launchpad or live.
        val decodedId = apiModel.id?.let { decodeId(it.value) } ?: 0L
        val name = apiModel.name?.let { Name(it.value) }
        val lastModifiedBy = apiModel.lastModifiedBy?.name?.let { Name(it.value) }
        // The stored id is built from the still-encoded value; the decoded number is only used to
        // pick the release type.
        return ReleaseData(
            id = apiModel.id?.let { ReleaseData.id(it.value) },
            releaseType = when {
                // The flags are checked in order, so a release marked both launchpad and live
                // becomes LAUNCHPAD. Otherwise a decoded id of -5 gives IN_THE_WORKS and 12 gives
                // ARCHIVED.
                apiModel.isLaunchpad.value -> ReleaseType.LAUNCHPAD
                apiModel.isLive.value -> ReleaseType.LIVE
                decodedId < 0 -> ReleaseType.IN_THE_WORKS
                else -> ReleaseType.ARCHIVED
            },
            lastModifiedDate = apiModel.lastModifiedDate?.value,
            lastModifiedByName = lastModifiedBy,
            name = name
        )
    }

    /**
     * deleteAll, delete, retrieve and upsert each log METHOD_NOT_SUPPORTED with this source's name
     * and return a Failure without calling the API.
     */
    override suspend fun deleteAll(): MXOResult<Boolean, out MXOException> {
        val function = "deleteAll"
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, function)
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, function))
    }

    override suspend fun delete(key: ReleaseDataSourceKey?): MXOResult<Boolean, out MXOException> {
        val function = "delete"
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, this.name, function)
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, this.name, function))
    }

    override suspend fun retrieve(key: ReleaseDataSourceKey?): MXOResult<ReleaseData, out MXOException> {
        val function = "retrieve"
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, this.name, function)
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, this.name, function))
    }

    override suspend fun retrieveAll(key: ReleaseDataSourceKey?): MXOResult<List<ReleaseData>, out MXOException> {
        return try {
            // A null key or a null workspace id returns a Failure at once, before any request is
            // made.
            val workspaceId = key?.workspaceId?.toString()
                ?: return MXOResult.Failure(NullPointerException("Missing Workspace Id").toMxoException())
            val response: HttpResponse<ReleasesResponseObject, ReleasesResponseObject> = api.getAll(
                workspaceId,
                key.includeLaunchpad,
            )
            // Every variant other than Success, including a success with no body, is logged and
            // returned as a Failure that carries the response code.
            when (response) {
                is HttpResponse.ApiError,
                is HttpResponse.ApiErrorNoBody,
                is HttpResponse.NetworkError,
                is HttpResponse.SuccessNoBody,
                is HttpResponse.UnknownError -> {
                    logger.log(
                        SystemCodeConfiguration.ERROR_FETCH_ALL_RELEASES_HTTP_CODE,
                        null,
                        response.code.value
                    )
                    MXOResult.Failure(
                        MXOException(
                            null,
                            SystemCodeConfiguration.ERROR_FETCH_ALL_RELEASES_HTTP_CODE,
                            response.code.value
                        )
                    )
                }
                is HttpResponse.Success -> {
                    // A null data list gives an empty list, not a Failure.
                    val data = response.body.data?.map { toReleaseData(it) } ?: listOf()
                    MXOResult.Success(data)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; otherwise the catch below
            // would turn it into a Failure.
            throw e
        } catch (t: Throwable) {
            // Any other exception from the request or from mapping is caught here and returned as a
            // Failure, never thrown.
            logger.log(SystemCodeConfiguration.ERROR_FETCH_ALL_RELEASES, t)
            MXOResult.Failure(t.toMxoException())
        }
    }

    override suspend fun upsert(
        key: ReleaseDataSourceKey?,
        data: ReleaseData?
    ): MXOResult<ReleaseData, out MXOException> {
        val function = "upsert"
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, this.name, function)
        return MXOResult.Failure(MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, this.name, function))
    }

}
