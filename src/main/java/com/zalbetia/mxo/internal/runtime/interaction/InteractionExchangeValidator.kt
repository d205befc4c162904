/*
 * Wraps another InteractionExchange and checks each interaction before passing it on. An
 * interaction with no URI becomes UnknownInteractionData, and one that fails its own validate()
 * becomes FailureData. When the URI lacks a scheme or an authority, the interaction is first
 * resolved against the current Store state and the rebuilt data is forwarded. Otherwise the data
 * is forwarded unchanged. Every outcome is logged, and any Throwable is turned into FailureData.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionExchange

internal class InteractionExchangeValidator(
    private val interactionExchange: InteractionExchange,
    private val store: Store<QuatatoState>,
    private val logger: Logger
) : InteractionExchange {

    /**
     * Returns a copy of the data of the same subtype that carries the interaction resolved from
     * the current store state, or null when that resolution gives null, so callers can fall back.
     */
    private fun updateDataWithTouchpoint(data: CustomerInteractionData): CustomerInteractionData? {
        val updated =
            interactionWithTouchpoint(store.state)(data.interaction) ?: return null
        // The when covers all four subtypes, so a new subtype will not compile until it is handled
        // here, and copy keeps every other field of the data.
        return when (data) {
            is CustomerInteractionData.RealtimeCustomerInteractionData -> data.copy(
                interaction = updated
            )
            is CustomerInteractionData.DelayedCustomerInteractionData -> data.copy(
                interaction = updated
            )
            is CustomerInteractionData.RealtimeCustomerPropertiesData -> data.copy(
                interaction = updated
            )
            is CustomerInteractionData.DelayedCustomerPropertiesData -> data.copy(
                interaction = updated
            )
        }
    }

    override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData {
        return try {
            val interaction = data.interaction
            val authority = interaction.uri?.authority
            val scheme = interaction.uri?.scheme
            // A relative URI such as "/home" has neither scheme nor authority, so it sets
            // needsTouchpoint; a null uri sets it too.
            val needsTouchpoint = authority.isNullOrEmpty() || scheme.isNullOrEmpty()
            val validatorResult = interaction.validate()
            val validatorFailure = validatorResult as? MXOResult.Failure<MXOException>
            val uri = interaction.uri?.toString()

            // The order of the branches matters: a null uri also sets needsTouchpoint, so the
            // empty-URI branch must come first. Validation failures are checked before any
            // touchpoint resolution happens.
            val result = when {
                uri.isNullOrEmpty() -> {
                    BrandInteractionData.UnknownInteractionData(interaction)
                }
                validatorFailure != null -> {
                    BrandInteractionData.FailureData(validatorFailure.value)
                }
                needsTouchpoint -> {
                    // If the touchpoint cannot be resolved, the delegate is never called and the
                    // interaction is reported as unknown.
                    updateDataWithTouchpoint(data)?.let {
                        interactionExchange.exchange(it)
                    } ?: BrandInteractionData.UnknownInteractionData(interaction)
                }
                else -> {
                    interactionExchange.exchange(data)
                }
            }

            // Only the non-throwing path reaches this log; thrown errors are logged by the catch
            // below.
            logger.log(
                SystemCodeInteractionExchange.INTERACTION_VALIDATOR_RESULT,
                null,
                interaction,
                result
            )
            result
        } catch (ex: Throwable) {
            // Any unexpected Throwable should be logged.
            logger.error(ex)
            BrandInteractionData.FailureData(ex)
        }
    }
}
