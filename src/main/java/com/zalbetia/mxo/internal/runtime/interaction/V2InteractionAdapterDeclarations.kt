/*
 * Translates between interaction data and the version-two interaction API: outgoing customer data
 * becomes request objects, and an HTTP response becomes a BrandInteractionData result.
 * toBrandInteractionData is the entry point for responses and hands each response variant to its
 * own private helper. Codes in the server-error range become CommunicationFailure. A 404 or 400
 * becomes an unknown-interaction, unknown-touchpoint or missing-data result, chosen by code and
 * status message. Each request builder wraps its construction in runCatching, so a failing field
 * conversion yields null instead of throwing.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.constants.RuntimeConstantDeclarationsKt.getRUNTIME_INTERACTION_API_MESSAGE_UNKNOWN_TOUCHPOINT_REGEX
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.network.http.HttpResponseCode
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.runtime.toCustomerKeyNameObject
import com.zalbetia.mxo.internal.runtime.toCustomerKeyObject
import com.zalbetia.mxo.internal.runtime.toPropertiesList
import com.zalbetia.mxo.internal.runtime.toTimeStampObject
import com.zalbetia.mxo.internal.runtime.capture.activity.toCaptureActivityPoint
import com.zalbetia.mxo.internal.runtime.capture.attribute.toCaptureAttributePoint
import com.zalbetia.mxo.internal.runtime.deviceinformation.toDeviceObject
import com.zalbetia.mxo.internal.runtime.optimization.toOptimizationPoint
import com.zalbetia.mxo.internal.runtime.v2.objects.InteractionApiResponseObject
import com.zalbetia.mxo.internal.runtime.v2.objects.InteractionObject
import com.zalbetia.mxo.internal.runtime.v2.objects.OfflineInteractionApiRequestObject
import com.zalbetia.mxo.internal.runtime.v2.objects.OnlineInteractionApiRequestObject

import java.net.URI

/**
 * The surrounding try turns anything thrown inside the helpers, including the point conversions in
 * processSuccess, into FailureData instead of letting it propagate.
 */
internal fun HttpResponse<InteractionApiResponseObject, InteractionApiResponseObject>.toBrandInteractionData(
    customerInteractionData: CustomerInteractionData,
    decoder: Base64
): BrandInteractionData = try {
    // The interaction comes from the request data, not the response, so every result variant
    // carries what the caller sent.
    val interaction = customerInteractionData.interaction
    when (this) {
        is HttpResponse.NetworkError -> processNetworkError(this)
        is HttpResponse.UnknownError -> BrandInteractionData.FailureData(error)
        is HttpResponse.ApiErrorNoBody,
        is HttpResponse.SuccessNoBody,
        -> processNoBody(this, interaction)
        is HttpResponse.ApiError -> processApiError(this, interaction)
        is HttpResponse.Success -> processSuccess(this, customerInteractionData, interaction, decoder)
    }
} catch (e: Throwable) {
    BrandInteractionData.FailureData(e)
}

/**
 * A code in the server-error range is treated as a communication failure, while any other code
 * keeps the original error as FailureData.
 */
private fun processNetworkError(
    e: HttpResponse.NetworkError
): BrandInteractionData {
    val code = e.code

    return if (code.value in HttpResponseCode.CODE_RANGE_SERVER_ERROR) {
        BrandInteractionData.CommunicationFailure
    } else {
        BrandInteractionData.FailureData(e.error)
    }
}

/**
 * Covers both successful and error responses without a body: a 200 with nothing to read is
 * MissingData, while 404 and 400 both mean the interaction is unknown.
 */
private fun processNoBody(
    response: HttpResponse<InteractionApiResponseObject, InteractionApiResponseObject>,
    interaction: Interaction
): BrandInteractionData {
    return when (val code = response.code) {
        HttpResponseCode.CODE_200_OK -> BrandInteractionData.MissingData
        HttpResponseCode.CODE_404_NOT_FOUND,
        HttpResponseCode.CODE_400_BAD_REQUEST,
        -> BrandInteractionData.UnknownInteractionData(interaction)
        else -> if (code.value in HttpResponseCode.CODE_RANGE_SERVER_ERROR) {
            BrandInteractionData.CommunicationFailure
        } else {
            BrandInteractionData.FailureData(Exception("Api Error: $code"))
        }
    }
}

private fun processApiError(
    e: HttpResponse.ApiError<InteractionApiResponseObject>,
    interaction: Interaction
): BrandInteractionData = when {
    // Branches are tried top to bottom, so the message-specific 404 and 400 cases must stay above
    // the plain 404 branch or they would become UnknownInteractionData; a null status message
    // makes every message check false.
    e.code == HttpResponseCode.CODE_404_NOT_FOUND &&
        e.body.statusMessage?.value?.contains(
            "Invalid request. Please contact Quatato Support for further assistance."
        ) ?: false
    -> BrandInteractionData.MissingData
    // Regex.matches requires the whole status message to match the pattern, unlike the contains
    // check on the fixed phrase.
    e.code == HttpResponseCode.CODE_404_NOT_FOUND &&
        (
            (
                e.body.statusMessage?.value?.contains(
                    "Touchpoint cannot be resolved. URI nor response code available for touchpoint resolution."
                ) ?: false
                ) ||
                (
                    e.body.statusMessage?.value?.let {
                        getRUNTIME_INTERACTION_API_MESSAGE_UNKNOWN_TOUCHPOINT_REGEX().matches(it)
                    } ?: false
                    )
            )
    -> BrandInteractionData.UnknownTouchpointData(interaction)
    e.code == HttpResponseCode.CODE_400_BAD_REQUEST &&
        e.body.statusMessage?.value?.contains(
            "Invalid parameter, empty or bad data in request"
        ) ?: false
    -> BrandInteractionData.MissingData
    // Any other 404, with an unrecognised or missing message, falls back to an unknown
    // interaction.
    e.code == HttpResponseCode.CODE_404_NOT_FOUND
    -> BrandInteractionData.UnknownInteractionData(interaction)
    // Codes not handled above end here: those in the server-error range become
    // CommunicationFailure and all others become FailureData naming the code.
    e.code.value in HttpResponseCode.CODE_RANGE_SERVER_ERROR -> BrandInteractionData.CommunicationFailure
    else -> BrandInteractionData.FailureData(Exception("Api Error: ${e.code}"))
}

/**
 * The result variant follows the request variant, not the body. Only realtime interaction data
 * reads captures, trackers and optimizations, and the other three keep just the TID. A missing tid
 * is passed on as an empty TID rather than failing.
 */
private fun processSuccess(
    success: HttpResponse.Success<InteractionApiResponseObject>,
    data: CustomerInteractionData,
    interaction: Interaction,
    base64: Base64
): BrandInteractionData.SuccessData = when (data) {
    is CustomerInteractionData.DelayedCustomerInteractionData -> {
        BrandInteractionData.SuccessDelayedInteractionData(
            interaction,
            TID(success.body.tid?.value ?: "")
        )
    }

    is CustomerInteractionData.DelayedCustomerPropertiesData -> {
        BrandInteractionData.SuccessDelayedPropertiesData(
            interaction,
            TID(success.body.tid?.value ?: "")
        )
    }
    is CustomerInteractionData.RealtimeCustomerInteractionData -> {
        BrandInteractionData.SuccessInteractionData(
            interaction,
            TID(success.body.tid?.value ?: ""),
            success.body.captures.mapNotNull {
                it.toCaptureAttributePoint()
            }.toSet(),
            success.body.trackers.mapNotNull {
                it.toCaptureActivityPoint()
            }.toSet(),
            success.body.optimizations.mapNotNull {
                // Unlike captures and trackers, optimization points need the Base64 decoder.
                toOptimizationPoint(it, base64)
            }.toSet()
        )
    }
    is CustomerInteractionData.RealtimeCustomerPropertiesData -> {
        BrandInteractionData.SuccessPropertiesData(
            interaction,
            TID(success.body.tid?.value ?: "")
        )
    }
}

/** Convert [Interaction] to a [InteractionObject] */
internal fun Interaction?.toInteractionObject(): InteractionObject? {
    // A null receiver and an interaction without a uri both give null, and runCatching also turns
    // an exception from the InteractionObject constructor into null.
    if (this == null) return null

    return runCatching {
        this.uri?.let { InteractionObject(it) }
    }.getOrNull()
}

/**
 * Convert a [CustomerInteractionData.DelayedCustomerInteractionData] to a [OfflineInteractionApiRequestObject]
 */
internal fun CustomerInteractionData.DelayedCustomerInteractionData.toOfflineInteractionApiRequestObject(): OfflineInteractionApiRequestObject? = runCatching {
    // Only the offline request carries the interaction date; an exception in any field conversion
    // makes the whole request null rather than leaving it partly built.
    OfflineInteractionApiRequestObject(
        this.dateOfInteraction.toTimeStampObject(),
        this.customerKey?.value.toCustomerKeyObject(),
        this.customerKeyName?.value.toCustomerKeyNameObject(),
        this.deviceInformation.toDeviceObject(),
        this.properties.toPropertiesList(),
        this.interaction.toInteractionObject()
    )
}.getOrNull()

/**
 * Convert a [CustomerInteractionData.RealtimeCustomerInteractionData] to a [OnlineInteractionApiRequestObject]
 */
internal fun CustomerInteractionData.RealtimeCustomerInteractionData.toOnlineInteractionApiRequestObject(): OnlineInteractionApiRequestObject? = runCatching {
    // Realtime interactions and both properties variants build the same online request shape,
    // which has no timestamp.
    OnlineInteractionApiRequestObject(
        this.customerKey?.value.toCustomerKeyObject(),
        this.customerKeyName?.value.toCustomerKeyNameObject(),
        this.deviceInformation.toDeviceObject(),
        this.properties.toPropertiesList(),
        this.interaction.toInteractionObject()
    )
}.getOrNull()

/**
 * Convert a [CustomerInteractionData.RealtimeCustomerPropertiesData] to a [OnlineInteractionApiRequestObject]
 */
internal fun CustomerInteractionData.RealtimeCustomerPropertiesData.toOnlineInteractionApiRequestObject(): OnlineInteractionApiRequestObject? = runCatching {
    OnlineInteractionApiRequestObject(
        this.customerKey?.value.toCustomerKeyObject(),
        this.customerKeyName?.value.toCustomerKeyNameObject(),
        this.deviceInformation.toDeviceObject(),
        this.properties.toPropertiesList(),
        this.interaction.toInteractionObject()
    )
}.getOrNull()

/**
 * Convert a [CustomerInteractionData.DelayedCustomerPropertiesData] to a [OnlineInteractionApiRequestObject]
 */
internal fun CustomerInteractionData.DelayedCustomerPropertiesData.toOnlineInteractionApiRequestObject(): OnlineInteractionApiRequestObject? = runCatching {
    // Delayed properties data still builds an online request, whereas delayed interaction data
    // builds an offline one.
    OnlineInteractionApiRequestObject(
        this.customerKey?.value.toCustomerKeyObject(),
        this.customerKeyName?.value.toCustomerKeyNameObject(),
        this.deviceInformation.toDeviceObject(),
        this.properties.toPropertiesList(),
        this.interaction.toInteractionObject()
    )
}.getOrNull()
