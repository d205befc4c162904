/*
 * Sends one piece of customer data to the HTTP API and turns the reply into BrandInteractionData.
 * exchange picks one of four private extension functions by the runtime subtype of the data. Each
 * builds a request body from the data and calls the matching api endpoint with the sitekey,
 * optional tid, automatic flag and release id. It then converts the response using the original
 * data and base64. A null request body, a null converted response and any caught Exception all
 * come back as FailureData rather than being thrown.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.DelayedCustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.DelayedCustomerPropertiesData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.RealtimeCustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.RealtimeCustomerPropertiesData

/**
 * Holds no mutable state, so the same api, base64 and logger instances serve every call for all
 * four data kinds.
 */
internal class InteractionExchangeRetrofit(
    private val api: InteractionHttpApiRetrofit,
    private val base64: Base64,
    private val logger: Logger,
) : InteractionExchange {
    /**
     * The when is an expression with no else branch, so the compiler demands a branch for every
     * subtype of CustomerInteractionData, and a new subtype fails to compile until it gets one
     * here.
     */
    override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData {
        return when (data) {
            is DelayedCustomerInteractionData ->
                data.delayedInteraction()
            is DelayedCustomerPropertiesData ->
                data.delayedProperties()
            is RealtimeCustomerInteractionData ->
                data.realtimeInteraction()
            is RealtimeCustomerPropertiesData ->
                data.realtimeProperties()
        }
    }

    /**
     * Sends customer interaction data to the interaction API.
     *
     * @return brand interaction data as output, if successful, or failure data otherwise
     */
    private suspend fun DelayedCustomerInteractionData.delayedInteraction(): BrandInteractionData =
        try {
            // Building the body may yield null. The let runs only for a non-null body, and the
            // elvis after it turns a null body into FailureData without calling the API.
            val request = toOfflineInteractionApiRequestObject()
            // Both failure cases use NullPointerException("Request"), so the exception alone does
            // not tell a null request body apart from a null converted response.
            request?.let {
                // Absent optional values go through as null, for example a data object with no tid
                // or releaseId sends tid = null and releaseId = null.
                val response =
                    api.sendOfflineInteraction(
                        sitekey = sitekey.value,
                        tid = tid?.value,
                        automatic = isAutomatic,
                        releaseId = releaseId?.toString(),
                        body = request,
                    )

                (response.toBrandInteractionData(this@delayedInteraction, base64)) ?: BrandInteractionData.FailureData(
                    NullPointerException("Request"),
                )
            } ?: BrandInteractionData.FailureData(NullPointerException("Request"))
        } catch (exception: Exception) {
            // Only Exception is caught, so Errors still propagate; also hands the FailureData to
            // logger.log and then returns it unchanged.
            BrandInteractionData
                .FailureData(exception)
                .also(logger::log)
        }

    /**
     * Sends customer properties data to the interaction API.
     *
     * @return brand interaction data as output, if successful, or failure data otherwise
     */
    private suspend fun DelayedCustomerPropertiesData.delayedProperties(): BrandInteractionData =
        try {
            val request = toOnlineInteractionApiRequestObject()
            request?.let {
                // This is the only call that sends a dateOfInteraction, read from the data's time
                // property and never null here.
                val response =
                    api.sendOfflineProperties(
                        sitekey = sitekey.value,
                        tid = tid?.value,
                        automatic = isAutomatic,
                        dateOfInteraction = dateOfInteraction.time,
                        releaseId = releaseId?.toString(),
                        body = request,
                    )

                (response.toBrandInteractionData(this@delayedProperties, base64)) ?: BrandInteractionData.FailureData(
                    NullPointerException("Request"),
                )
            } ?: BrandInteractionData.FailureData(NullPointerException("Request"))
        } catch (exception: Exception) {
            BrandInteractionData
                .FailureData(exception)
                .also(logger::log)
        }

    /**
     * Sends customer interaction data to the interaction API.
     *
     * @return brand interaction data as output, if successful, or failure data otherwise
     */
    private suspend fun RealtimeCustomerInteractionData.realtimeInteraction(): BrandInteractionData =
        try {
            val request = toOnlineInteractionApiRequestObject()
            request?.let {
                // The override date is optional: with no override the parameter is sent as null.
                val response =
                    api.sendOnlineInteraction(
                        sitekey = sitekey.value,
                        tid = tid?.value,
                        overrideDateOfInteraction = overrideDateOfInteraction?.time,
                        automatic = isAutomatic,
                        releaseId = releaseId?.toString(),
                        body = request,
                    )

                (response.toBrandInteractionData(this@realtimeInteraction, base64)) ?: BrandInteractionData.FailureData(
                    NullPointerException("Request"),
                )
            } ?: BrandInteractionData.FailureData(NullPointerException("Request"))
        } catch (exception: Exception) {
            BrandInteractionData
                .FailureData(exception)
                .also(logger::log)
        }

    /**
     * Sends customer properties data to the interaction API.
     *
     * @return brand interaction data as output, if successful, or failure data otherwise
     */
    private suspend fun RealtimeCustomerPropertiesData.realtimeProperties(): BrandInteractionData =
        try {
            val request = toOnlineInteractionApiRequestObject()
            request?.let {
                // This endpoint gets no date at all, only the common sitekey, tid, automatic and
                // releaseId values.
                val response =
                    api.sendOnlineProperties(
                        sitekey = sitekey.value,
                        tid = tid?.value,
                        automatic = isAutomatic,
                        releaseId = releaseId?.toString(),
                        body = request,
                    )

                (response.toBrandInteractionData(this@realtimeProperties, base64)) ?: BrandInteractionData.FailureData(
                    NullPointerException("Request"),
                )
            } ?: BrandInteractionData.FailureData(NullPointerException("Request"))
        } catch (exception: Exception) {
            BrandInteractionData
                .FailureData(exception)
                .also(logger::log)
        }
}
