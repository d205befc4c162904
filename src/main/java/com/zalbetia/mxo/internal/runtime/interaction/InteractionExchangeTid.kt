/*
 * Wraps another InteractionExchange so that each exchange carries the tid currently held in the
 * store, and a successful reply's tid is saved back. The outgoing data is copied with the tid
 * selected from the store state and passed to the delegate. On SuccessData the returned tid is
 * logged and dispatched as IdentityUpdateTid, so later exchanges read it. A missing delegate or
 * any thrown Throwable yields FailureData instead of an exception.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.identity.IdentityAction
import com.zalbetia.mxo.internal.identity.selectIdentityTid
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.DelayedCustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.DelayedCustomerPropertiesData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.RealtimeCustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData.RealtimeCustomerPropertiesData
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionExchange

internal class InteractionExchangeTid(
    private val interactionExchange: InteractionExchange?,
    private val store: Store<QuatatoState>,
    private val logger: Logger,
) : InteractionExchange {
    /**
     * Each branch calls copy on its own data class, so the result keeps its subtype. A null tid
     * replaces any tid the data already had.
     */
    private fun CustomerInteractionData.copyWithTid(tid: TID?): CustomerInteractionData =
        when (this) {
            is DelayedCustomerInteractionData -> { copy(tid = tid) }
            is DelayedCustomerPropertiesData -> { copy(tid = tid) }
            is RealtimeCustomerInteractionData -> { copy(tid = tid) }
            is RealtimeCustomerPropertiesData -> { copy(tid = tid) }
        }

    override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData {
        try {
            // With no delegate, the error is logged and returned wrapped in an MXOException with
            // ERROR_SERVICE_NOT_FOUND, and the store is left untouched.
            interactionExchange ?: run {
                val systemCode = SystemCodeCommon.ERROR_SERVICE_NOT_FOUND
                logger.log(systemCode, null, "Interaction Exchange")
                return BrandInteractionData.FailureData(
                    MXOException(
                        NullPointerException("Interaction Exchange"),
                        systemCode,
                        "Interaction Exchange",
                    ),
                )
            }

            // The tid is read from the store at call time and overrides whatever tid the caller
            // put in data.
            val brandInteractionData =
                interactionExchange.exchange(
                    data.copyWithTid(selectIdentityTid(store.state)),
                )

            // Failure results leave the stored tid unchanged.
            if (brandInteractionData is BrandInteractionData.SuccessData) {
                logger.log(SystemCodeInteractionExchange.SUCCESS_TID, null, data.interaction, brandInteractionData.tid)

                // Store the tid returned with a successful exchange.
                store.dispatch(IdentityAction.IdentityUpdateTid(brandInteractionData.tid))
            }

            return brandInteractionData
        } catch (throwable: Throwable) {
            logger.error(throwable)
            return BrandInteractionData.FailureData(throwable)
        }
    }
}
