/*
 * Wraps another InteractionExchange and, for realtime customer property data, falls back to
 * sending the properties one at a time when the first combined exchange reports a communication
 * failure. exchange first checks that a wrapped exchange exists and returns a FailureData if it is
 * null. Any other kind of data is forwarded unchanged. Errors thrown on either path are logged and
 * turned into FailureData instead of propagating.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon

/**
 * An [InteractionExchange] implementation wrapper that guarantees that all customer-initiated
 * properties are sent to a brand for [CustomerInteractionData.RealtimeCustomerPropertiesData].
 */
internal class InteractionExchangeProperties(
    private val interactionExchange: InteractionExchange?,
    private val logger: Logger
) : InteractionExchange {

    /**
     * Repeats the [data] for each property in [CustomerInteractionData.RealtimeCustomerPropertiesData.properties].
     */
    private suspend fun repeatProperties(
        interactionExchange: InteractionExchange,
        data: CustomerInteractionData.RealtimeCustomerPropertiesData,
    ): BrandInteractionData {
        return try {
            var result: BrandInteractionData.SuccessData? = null
            // tid starts as the request's own and is replaced by each successful reply's tid, so
            // later single-property requests carry the newest one. For example, with properties a,
            // b and c, if a succeeds with tid T1 and b fails, c is sent with T1.
            var tid = data.tid

            data.properties.forEach { property ->
                val newProps = Properties(
                    mapOf(property.key to property.value)
                )
                val newData = data.copy(properties = newProps, tid = tid)
                val newResult = interactionExchange.exchange(newData)
                if (newResult is BrandInteractionData.SuccessData) {
                    // Only the last success is kept; earlier successes are overwritten and
                    // non-success replies are ignored.
                    result = newResult
                    tid = newResult.tid
                }
            }

            // If no single-property exchange succeeded, including when the properties map is
            // empty, the caller still sees CommunicationFailure.
            result ?: BrandInteractionData.CommunicationFailure
        } catch (error: Throwable) {
            logger.error(error)
            BrandInteractionData.FailureData(error)
        }
    }

    override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData {
        try {
            val interactionExchange =
                interactionExchange ?: run {
                    val systemCode = SystemCodeCommon.ERROR_SERVICE_NOT_FOUND
                    logger.log(systemCode, null, "Interaction Exchange")
                    // The return leaves exchange itself, not just run, after the missing service
                    // has been logged with its system code.
                    return BrandInteractionData.FailureData(MXOException(NullPointerException("Interaction Exchange"), systemCode, "Interaction Exchange"))
                }

            return when (data) {
                is CustomerInteractionData.RealtimeCustomerPropertiesData -> {
                    // All properties are first sent together in one exchange.
                    val result = interactionExchange.exchange(data)

                    // Only a communication failure causes the properties to be sent again,
                    // one property per exchange.
                    val repeatedProperties = when (result) {
                        BrandInteractionData.DelayData,
                        BrandInteractionData.MissingData,
                        BrandInteractionData.DisabledData,
                        BrandInteractionData.NotInInteractionMapData,
                        BrandInteractionData.OptOutData,
                        is BrandInteractionData.UnknownInteractionData,
                        is BrandInteractionData.UnknownTouchpointData,
                        is BrandInteractionData.FailureData,
                        is BrandInteractionData.SuccessData -> false
                        BrandInteractionData.CommunicationFailure -> true
                    }

                    val newResult =
                        if (repeatedProperties) {
                            // Retries from the original data, with the original tid and every
                            // property, not from the failed result.
                            repeatProperties(interactionExchange, data)
                        }
                        else {
                            result
                        }
                    newResult
                }
                else -> {
                    // Forwarded without any retry.
                    interactionExchange.exchange(data)
                }
            }
        } catch (error: Throwable) {
            // Catches errors thrown by the wrapped exchange calls above, so callers always receive
            // a BrandInteractionData.
            logger.error(error)
            return BrandInteractionData.FailureData(error)
        }
    }
}
