/*
 * Converts an MXOInteractionResponse to and from JSON strings for hybrid callers. The hydrate
 * function requires all four inputs to be non-empty, decodes the brand and customer data through
 * the private deserializers, parses the URL and builds the response. The serializers encode only
 * the realtime customer data and success brand data variants. Every path gets its Json instance
 * from locateJsonFormat, which needs a ServiceLocator instance to exist. Missing services and
 * decoding, encoding or URI errors all come back as null instead of exceptions.
 */
package com.zalbetia.mxo.internal.hybrid

import com.zalbetia.mxo.interactions.MXOInteraction
import com.zalbetia.mxo.interactions.MXOInteractionResponse
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData
import com.zalbetia.mxo.internal.serialization.commonJsonFormat
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.serialization.json.Json
import java.net.URI

/**
 * Locates the shared JSON format, falling back to the common one and logging when none is available.
 * Returns null when no service locator exists.
 */
private fun locateJsonFormat(): Json? {
    val serviceLocator = ServiceLocator.getInstance() ?: return null
    // Prefers a Json registered under the common serialization key, and a missing or non-Json
    // entry falls back to commonJsonFormat(), so null remains only if that also yields null.
    val jsonFormat = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_SERIALIZATION_JSON) as? Json
        ?: commonJsonFormat()
    if (jsonFormat == null) {
        // Logs through the registered Logger if there is one, otherwise through Logger itself,
        // passing the Json type name as detail.
        val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
        (logger ?: Logger).log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Json::class.simpleName)
    }
    return jsonFormat
}

/**
 * Any exception thrown while decoding is caught by runCatching and becomes null.
 */
private fun hybridDeserializeRealtimeCustomerInteractionData(json: String?): CustomerInteractionData.RealtimeCustomerInteractionData? =
    kotlin.runCatching {
        // A null or empty string skips decoding and yields null without consulting the service
        // locator.
        json.takeIf { it.isNullOrEmpty().not() }?.let { value ->
            locateJsonFormat()?.run {
                serializersModule
                decodeFromString(CustomerInteractionData.RealtimeCustomerInteractionData.serializer(), value)
            }
        }
    }.getOrNull()

private fun hybridDeserializeSuccessInteractionData(json: String?): BrandInteractionData.SuccessInteractionData? =
    kotlin.runCatching {
        json.takeIf { it.isNullOrEmpty().not() }?.let { value ->
            locateJsonFormat()?.run {
                serializersModule
                decodeFromString(BrandInteractionData.SuccessInteractionData.serializer(), value)
            }
        }
    }.getOrNull()

/**
 * Hydrate a `MXOInteractionResponse` from JSON strings.
 */
public fun hybridHydrateResponseFromJson(
    /**
     * A URL string.
     */
    mxoInteractionUrlString: String?,
    responseId: String?,
    customerInteractionDataJson: String?,
    brandInteractionDataJson: String?
): MXOInteractionResponse? =
    kotlin.runCatching {
        // Any null or empty argument yields null before decoding; for example, responseId = ""
        // returns null even when both JSON strings are valid.
        if (mxoInteractionUrlString.isNullOrEmpty() ||
            responseId.isNullOrEmpty() ||
            customerInteractionDataJson.isNullOrEmpty() ||
            brandInteractionDataJson.isNullOrEmpty()
        ) {
            return null
        }

        // Brand data is decoded before customer data, and if either fails the result is null, so
        // no partial response is ever built.
        val brandInteractionData = hybridDeserializeSuccessInteractionData(brandInteractionDataJson) ?: return null
        val customerInteractionData = hybridDeserializeRealtimeCustomerInteractionData(customerInteractionDataJson) ?: return null
        // The URI is parsed inside runCatching, so a malformed URL string yields null instead of
        // throwing.
        MXOInteractionResponse(
            interaction = MXOInteraction(URI(mxoInteractionUrlString)),
            tid = responseId,
            brandInteractionData = brandInteractionData,
            customerInteractionData = customerInteractionData
        )
    }.getOrNull()

/**
 * Yields null for a null response or when customerInteractionData is some other
 * CustomerInteractionData subtype.
 */
public fun hybridSerializeRealtimeCustomerInteractionData(response: MXOInteractionResponse?): String? =
    kotlin.runCatching {
        (response?.customerInteractionData as? CustomerInteractionData.RealtimeCustomerInteractionData)?.let { data ->
            locateJsonFormat()?.run {
                serializersModule
                encodeToString(CustomerInteractionData.RealtimeCustomerInteractionData.serializer(), data)
            }
        }
    }.getOrNull()

/**
 * Only SuccessInteractionData brand data is encoded; any other subtype, a null response or an
 * encoding exception produces null.
 */
public fun hybridSerializeSuccessInteractionData(response: MXOInteractionResponse?): String? =
    kotlin.runCatching {
        (response?.brandInteractionData as? BrandInteractionData.SuccessInteractionData)?.let { data ->
            locateJsonFormat()?.run {
                serializersModule
                encodeToString(BrandInteractionData.SuccessInteractionData.serializer(), data)
            }
        }
    }.getOrNull()
