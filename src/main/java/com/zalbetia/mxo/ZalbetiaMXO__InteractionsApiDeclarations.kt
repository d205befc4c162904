/*
 * Passes the customer and brand data of an interaction response to the state store as an
 * InteractionSendResult action. Before that it checks that the SDK is not disabled, that a service
 * locator exists and that the state is not in design-time mode. Two nested try blocks handle
 * errors. The inner one logs and, when rethrow is true, rethrows. The outer one then logs that
 * exception again and turns an MXOException into an SDK error through toMxoSdkError. With rethrow
 * false every failure stops at the inner log, and the call returns normally.
 */
@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import com.zalbetia.mxo.interactions.MXOInteractionResponse
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction
import com.zalbetia.mxo.internal.runtime.interactions.toMxoSdkError
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.StoreDispatcher
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

/**
 * Enables MXO to process and act on an [MXOInteractionResponse] by dispatching its interaction data.
 * Nothing is sent while the SDK is in design time (admin) mode.
 *
 * @param response a Content Capture response.
 * @param rethrow allows consumers to opt into an `unrecoverable` [MXOException], otherwise the error is ignored and logged.
 * @throws MXOException
 */
@JvmOverloads
public fun process(response: MXOInteractionResponse?, rethrow: Boolean = false) {
    // Errors rethrown by the inner handlers are logged again; MXO errors are then converted to SDK errors.
    try {
        try {
            if (MXODisabled.getIsDisabled()) {
                throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
            }

            // Unlike the other lookups, a missing service locator is not replaced by a fallback.
            // It raises an MXOException with ERROR_SERVICE_NOT_FOUND and "ServiceLocator" as the
            // message argument.
            val serviceLocator = ServiceLocator.instance
                ?: throw MXOException(
                    NullPointerException("ServiceLocator"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "ServiceLocator"
                )

            val store: Store<QuatatoState>? = serviceLocator
                .locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                ?: Store.EMPTY_STORE

            if (store == null) {
                val logger: Logger = serviceLocator
                    .locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion
                logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Store::class.simpleName)
            }
            if (store == null) {
                throw MXOException(
                    NullPointerException("Store"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "Store"
                )
            }

            // The cast requires the store state to be a QuatatoState. Any other type throws
            // ClassCastException, which the Throwable branch handles.
            val state = store
                .state as QuatatoState

            // In design-time mode the call raises ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE, so no
            // action is dispatched.
            if (sdkModeIsInDesignTime.invoke(state)) {
                throw MXOException(systemCode = SystemCodeInteraction.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE)
            }

            val dispatcher: StoreDispatcher = ServiceLocator.instance
                ?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                ?: Store.EMPTY_STORE

            // Brand data is required: a null response or null brandInteractionData raises an
            // MXOException that wraps a NullPointerException. Customer data is passed on as it is.
            val data = response
                ?.brandInteractionData
                ?: throw MXOException(NullPointerException("BrandInteractionData"))

            val dataCustomer = response.customerInteractionData

            dispatcher
                .dispatch(
                    InteractionAction.InteractionSendResult(dataCustomer, data, false)
                )
        } catch (mxoException: MXOException) {
            val logger: Logger = ServiceLocator.instance
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.log(mxoException)

            // Rethrowing here hands the exception to the outer try, which logs it a second time
            // before rethrowing.
            if (rethrow) {
                throw mxoException
            }
        } catch (unknownException: Throwable) {
            val logger: Logger = ServiceLocator.instance
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.error(unknownException)

            if (rethrow) {
                throw unknownException
            }
        }
    } catch (mxoException: MXOException) {
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        // This outer log passes the system code, cause and message arguments one by one, instead
        // of the whole exception as the inner log does.
        logger.log(mxoException.systemCode, mxoException.cause, *mxoException.messageArgs.toTypedArray())

        if (rethrow) {
            // Callers who opt in get the converted SDK error, not the original MXOException.
            throw mxoException.toMxoSdkError()
        }
    } catch (unknownException: Exception) {
        // This branch catches Exception, not Throwable, so an Error rethrown by the inner block
        // leaves without a second log.
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(unknownException)

        if (rethrow) {
            throw unknownException
        }
    }
}
