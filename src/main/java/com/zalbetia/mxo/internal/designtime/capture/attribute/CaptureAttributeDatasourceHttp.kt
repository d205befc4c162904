/*
 * Implements a writable data source for capture attribute configurations over HTTP, turning each
 * HttpResponse variant from the API into an MXOResult. upsert builds a request with toRequest and
 * sends it through update when the key carries a capture attribute id, or through create when it
 * does not. retrieve and delete need both ids from the key. The public methods rethrow
 * CancellationException but log any other throwable and return it as a failure. retrieveAll and
 * deleteAll always fail with METHOD_NOT_SUPPORTED, and the class keeps no state beyond the api,
 * the logger and its class name.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.objects.AttributeObject
import com.zalbetia.mxo.internal.designtime.objects.CaptureDelayObject
import com.zalbetia.mxo.internal.designtime.objects.CapturePhaseObject
import com.zalbetia.mxo.internal.designtime.objects.CapturePointRequestObject
import com.zalbetia.mxo.internal.designtime.objects.CaptureTypeObject
import com.zalbetia.mxo.internal.designtime.objects.DomainTypeObject
import com.zalbetia.mxo.internal.designtime.objects.ElementNameObject
import com.zalbetia.mxo.internal.designtime.objects.ElementTypeObject
import com.zalbetia.mxo.internal.designtime.objects.EnabledObject
import com.zalbetia.mxo.internal.designtime.objects.NameObject
import com.zalbetia.mxo.internal.designtime.objects.StringIdObject
import com.zalbetia.mxo.internal.designtime.objects.StringPathObject
import com.zalbetia.mxo.internal.designtime.toMXOFailure
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork
import com.zalbetia.mxo.internal.toMxoException
import kotlin.coroutines.cancellation.CancellationException

internal class CaptureAttributeDatasourceHttp(
    private val api: CapturePointApiRetrofit,
    private val logger: Logger
) : WritableDataSource<CaptureAttributeConfiguration?, CaptureAttributeDataSourceKey> {

    /**
     * Passed to the logger and the exception that retrieveAll and deleteAll produce, naming this
     * class as the source of the unsupported call.
     */
    private val name = CaptureAttributeDatasourceHttp::class.simpleName

    /**
     * Every non-Success variant, NetworkError included, becomes one failure carrying the upsert
     * HTTP code and the response code, with no logging and no toMXOFailure mapping. On Success the
     * response data is converted without a null check, whereas retrieve allows null data.
     */
    private suspend fun create(
        workspaceId: String,
        configuration: CaptureAttributeConfiguration
    ): MXOResult<CaptureAttributeConfiguration?, MXOException> =
        when (val result = api.create(workspaceId, configuration.toRequest())) {
            is HttpResponse.ApiError,
            is HttpResponse.ApiErrorNoBody,
            is HttpResponse.NetworkError,
            is HttpResponse.SuccessNoBody,
            is HttpResponse.UnknownError -> MXOResult.Failure(
                MXOException(null, SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE_HTTP_CODE, result.code)
            )

            is HttpResponse.Success -> MXOResult.Success(result.body.data.toCaptureAttribute())
        }

    /**
     * A null name is sent as an empty string, and other absent optional fields stay null.
     * captureType and capturePhase are matched by enum constant name through valueOf, which throws
     * IllegalArgumentException when no constant has that name; upsert's catch turns that into a
     * failure. The two ids are sent as strings.
     */
    private fun CaptureAttributeConfiguration.toRequest(): CapturePointRequestObject =
        CapturePointRequestObject(
            name = NameObject(name?.value.orEmpty()),
            path = path?.let { StringPathObject(it.value) },
            elementName = elementName?.let { ElementNameObject(it.value) },
            elementType = elementType?.name?.let { ElementTypeObject(it) },
            captureType = CaptureTypeObject.valueOf(oneCaptureType.name),
            attribute = elementAttributeName?.let { AttributeObject(it.value) },
            domainType = DomainTypeObject(domainType.name),
            enabled = EnabledObject(enabled),
            interactionId = interactionId?.toString()?.let { StringIdObject(it) },
            dataAdapterAttributeId = customerAttributeId?.toString()?.let { StringIdObject(it) },
            capturePhase = CapturePhaseObject.valueOf(phase.name),
            captureDelay = CaptureDelayObject(captureDelay.value)
        )

    /**
     * A NetworkError gets a generic network failure, and other errors are logged with the upsert
     * HTTP code before their response code is mapped.
     */
    private suspend fun update(
        workspaceId: String,
        captureAttributeId: String,
        configuration: CaptureAttributeConfiguration
    ): MXOResult<CaptureAttributeConfiguration?, MXOException> =
        when (val result = api.update(workspaceId, captureAttributeId, configuration.toRequest())) {
            is HttpResponse.NetworkError -> {
                MXOResult.Failure(
                    MXOException(null, SystemCodeNetwork.NETWORK_ERROR, "A failure was returned by the API")
                )
            }
            is HttpResponse.ApiError,
            is HttpResponse.ApiErrorNoBody,
            is HttpResponse.SuccessNoBody,
            is HttpResponse.UnknownError -> {
                val systemCode = SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE_HTTP_CODE
                logger.log(systemCode, null, result.code.value)
                // toMXOFailure can return null for the code, and the fallback failure then carries
                // the upsert HTTP code together with the raw code value.
                result.code.toMXOFailure() ?: MXOResult.Failure(
                    MXOException(null, systemCode, result.code.value)
                )
            }
            is HttpResponse.Success -> MXOResult.Success(result.body.data.toCaptureAttribute())
        }

    /**
     * Each `return` inside the try leaves the whole function early with a failure, so a key
     * lacking either id never reaches the API.
     */
    override suspend fun delete(key: CaptureAttributeDataSourceKey): MXOResult<Boolean, MXOException> = try {
        val workspaceId = key.workspaceId?.toString()
            ?: return MXOResult.Failure(NullPointerException("Missing Workspace Id").toMxoException())
        val captureAttributeId = key.captureAttributeId?.toString()
            ?: return MXOResult.Failure(NullPointerException("Missing capture attribute Id").toMxoException())
        when (val result = api.delete(workspaceId, captureAttributeId)) {
            is HttpResponse.NetworkError -> {
                MXOResult.Failure(
                    MXOException(null, SystemCodeNetwork.NETWORK_ERROR, "A failure was returned by the API")
                )
            }

            is HttpResponse.ApiError,
            is HttpResponse.ApiErrorNoBody,
            is HttpResponse.UnknownError -> {
                // The deletion code is used both for logging and as the fallback failure when
                // toMXOFailure gives null.
                val systemCode = SystemCodeCapture.ERROR_DELETING_CAPTURE_ATTRIBUTE_HTTP_CODE
                logger.log(systemCode, null, result.code.value)
                result.code.toMXOFailure() ?: MXOResult.Failure(
                    MXOException(null, systemCode, result.code.value)
                )
            }

            is HttpResponse.SuccessNoBody,
            is HttpResponse.Success -> MXOResult.Success(true)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Exceptions from the API call or from the id conversions land here and are logged with
        // the deletion code before being wrapped.
        logger.log(SystemCodeCapture.ERROR_DELETING_CAPTURE_ATTRIBUTE, e)
        MXOResult.Failure(e.toMxoException())
    }

    /**
     * Looks up one configuration by workspace id and capture attribute id. A successful response
     * whose data is null yields Success(null) rather than a failure.
     */
    override suspend fun retrieve(key: CaptureAttributeDataSourceKey): MXOResult<CaptureAttributeConfiguration?, MXOException> =
        try {
            val workspaceId = key.workspaceId?.toString()
                ?: return MXOResult.Failure(NullPointerException("Missing Workspace Id").toMxoException())
            val captureAttributeId = key.captureAttributeId?.toString()
                ?: return MXOResult.Failure(NullPointerException("Missing capture attribute Id").toMxoException())
            when (val result = api.get(workspaceId, captureAttributeId)) {
                is HttpResponse.NetworkError -> {
                    MXOResult.Failure(
                        MXOException(null, SystemCodeNetwork.NETWORK_ERROR, "A failure was returned by the API")
                    )
                }

                is HttpResponse.ApiError,
                is HttpResponse.ApiErrorNoBody,
                is HttpResponse.SuccessNoBody,
                is HttpResponse.UnknownError -> {
                    // The fetching code serves as the log code and, when toMXOFailure returns
                    // null, as the code of the fallback failure.
                    val systemCode = SystemCodeCapture.ERROR_FETCHING_CAPTURE_ATTRIBUTE
                    logger.log(systemCode, null, result.code.value)
                    result.code.toMXOFailure() ?: MXOResult.Failure(
                        MXOException(null, systemCode, result.code.value)
                    )
                }

                is HttpResponse.Success -> MXOResult.Success(result.body.data?.toCaptureAttribute())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.log(SystemCodeCapture.ERROR_FETCHING_CAPTURE_ATTRIBUTE, e)
            MXOResult.Failure(e.toMxoException())
        }

    /**
     * Always fails, since the endpoint offers no listing; the failure is logged and returned
     * rather than thrown.
     */
    override suspend fun retrieveAll(key: CaptureAttributeDataSourceKey?): MXOResult<List<CaptureAttributeConfiguration>, MXOException> {
        val systemCode = SystemCodeCommon.METHOD_NOT_SUPPORTED
        logger.log(systemCode, null, name, "retrieveAll")
        return MXOResult.Failure(
            MXOException(null, systemCode, name, "retrieveAll")
        )
    }

    /**
     * The key's workspace id is required, and the capture attribute id alone picks between update
     * and create. For example, a key with id "42" and a model calls update, a key with id "42" and
     * no model fails with ILLEGAL_UPDATE_CAPTURE_ATTRIBUTE, and a null or empty id with a model
     * calls create.
     */
    override suspend fun upsert(
        key: CaptureAttributeDataSourceKey,
        model: CaptureAttributeConfiguration?
    ): MXOResult<CaptureAttributeConfiguration?, MXOException> = try {
        val workspaceId = key.workspaceId?.toString()
            ?: return MXOResult.Failure(NullPointerException("Missing Workspace Id").toMxoException())
        val captureAttributeId = key.captureAttributeId?.toString()
        // A known capture attribute id means update, otherwise a new one is created
        if (!captureAttributeId.isNullOrEmpty()) {
            when (model) {
                null -> MXOResult.Failure(
                    MXOException(
                        null, SystemCodeCapture.ILLEGAL_UPDATE_CAPTURE_ATTRIBUTE, captureAttributeId
                    )
                )
                else -> update(workspaceId, captureAttributeId, model)
            }
        } else when (model) {
            // Creating needs a model, so a null model here becomes a failure built from a
            // NullPointerException.
            null -> MXOResult.Failure(NullPointerException("Capture Attribute Config").toMxoException())
            else -> create(workspaceId, model)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Catches what create, update or toRequest throw, such as a valueOf mismatch, and logs it
        // with the general upsert code.
        logger.log(SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE, e)
        MXOResult.Failure(e.toMxoException())
    }

    /**
     * The Nothing success type means this can only ever return a failure, which is logged with the
     * class name before being returned.
     */
    override suspend fun deleteAll(): MXOResult<Nothing, MXOException> {
        val systemCode = SystemCodeCommon.METHOD_NOT_SUPPORTED
        logger.log(systemCode, null, name, "deleteAll")
        return MXOResult.Failure(
            MXOException(null, systemCode, name, "deleteAll")
        )
    }
}
