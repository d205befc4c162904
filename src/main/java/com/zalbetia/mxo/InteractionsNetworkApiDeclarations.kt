/*
 * Sends interaction, response-code and property requests to the SDK's interaction exchange and
 * turns each reply into an MXOInteractionResponse. On failure each send returns null, or throws
 * when the caller sets throwOnError. Each builder-lambda overload fills in a fresh builder, builds
 * the request and passes it to the overload of the same name that takes a built request. That
 * overload checks the disabled flag and pulls the store, its QuatatoState and the
 * InteractionExchange from ServiceLocator.instance. It refuses to send while the state is in
 * design time, converts the request using that state, calls the exchange and combines the sent and
 * returned data. A response-code send is rewritten as a property send that carries the code under
 * the `_RESP_CODE_` key, and every catch logs through the located logger, or Logger.Companion,
 * before returning null or rethrowing.
 */
@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import com.zalbetia.mxo.interactions.MXOInteractionRequest
import com.zalbetia.mxo.interactions.MXOInteractionResponse
import com.zalbetia.mxo.interactions.MXOResponseCodeRequest
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchange
import com.zalbetia.mxo.internal.runtime.interactions.toMxoResponse
import com.zalbetia.mxo.internal.runtime.interactions.toMxoSdkError
import com.zalbetia.mxo.internal.runtime.interactions.toRealTimeCustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interactions.toRealTimeCustomerPropertiesData
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

/**
 * @return The MXO SDK's interaction response reference or `null` if sending fails and `throwOnError` is `false`.
 */
suspend inline fun mxoSendInteraction(
    throwOnError: Boolean = false,
    // DEV NOTE: Provide an empty `block` so the builder can use its default configuration.
    block: MXOInteractionRequest.Builder.() -> Unit = {},
): MXOInteractionResponse? {
    // Failures in the builder block, in build() or in the delegated send all land in the two
    // catches below. The delegated overload handles its own errors first, so with throwOnError
    // false it returns null and nothing from it reaches these catches.
    try {
        // DEV NOTE: Refuse to send anything while MXO is disabled.
        if (MXODisabled.getIsDisabled()) {
            // This is a plain exception, not an MXOException, so the Throwable catch below reports
            // it through logger.error.
            throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
        }

        // Each call gets a new builder; an empty block leaves it at its defaults, and build()
        // turns those into the request.
        val builder = MXOInteractionRequest.Builder()

        // DEV NOTE: Run `block` **AFTER** `builder` is allocated.
        builder.block()

        // Naming the request argument selects the overload that takes a built
        // MXOInteractionRequest instead of this lambda overload. Passing throwOnError on lets that
        // overload make the same choice between returning null and rethrowing.
        return mxoSendInteraction(
            throwOnError = throwOnError,
            request = builder.build()
        )
    } catch (exception: MXOException) {
        // The logger comes from the service locator when one is set and it holds a Logger under
        // COMMON_LOGGER. Otherwise Logger.Companion is used, so errors are still reported when
        // ServiceLocator.instance is null.
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(exception)

        // With throwOnError true the caller gets the same MXOException after it is logged;
        // otherwise the caller sees only null.
        if (throwOnError) {
            throw exception
        }

        return null
    } catch (throwable: Throwable) {
        // Any other failure, such as the disabled-state IllegalArgumentException or an error
        // thrown by the block or by build(), is logged as an error instead of by system code.
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(throwable)

        // When the delegated overload rethrows with throwOnError true, the error is logged there
        // and then logged again here.
        if (throwOnError) {
            // Re-throw so the caller's own error handling sees the failure.
            throw throwable
        }

        return null
    }
}

/**
 * @return The MXO SDK's interaction response reference or `null` if sending fails and `throwOnError` is `false`.
 */
suspend inline fun mxoSendInteractionResponseCode(
    throwOnError: Boolean = false,
    // DEV NOTE: Provide an empty `block` so the builder can use its default configuration.
    block: MXOResponseCodeRequest.Builder.() -> Unit = {},
): MXOInteractionResponse? {
    // This follows the same flow as the interaction builder overload above, but uses
    // MXOResponseCodeRequest.Builder.
    try {
        // DEV NOTE: Refuse to send anything while MXO is disabled.
        if (MXODisabled.getIsDisabled()) {
            throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
        }

        val builder = MXOResponseCodeRequest.Builder()

        // DEV NOTE: Run `block` **AFTER** `builder` is allocated.
        builder.block()

        // The named request argument selects the overload that takes a built
        // MXOResponseCodeRequest, which checks the response code and forwards it as a property
        // send.
        return mxoSendInteractionResponseCode(
            throwOnError = throwOnError,
            request = builder.build()
        )
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(exception)

        if (throwOnError) {
            throw exception
        }

        return null
    } catch (throwable: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(throwable)

        if (throwOnError) {
            // Re-throw so the caller's own error handling sees the failure.
            throw throwable
        }

        return null
    }
}

/**
 * @return The MXO SDK's interaction response reference or `null` if sending fails and `throwOnError` is `false`.
 */
suspend inline fun mxoSendProperties(
    throwOnError: Boolean = false,
    // DEV NOTE: Provide an empty `block` so the builder can use its default configuration.
    block: MXOInteractionRequest.Builder.() -> Unit = {},
): MXOInteractionResponse? {
    // This is the same builder flow as mxoSendInteraction with the same
    // MXOInteractionRequest.Builder. Only the target overload differs: it converts the request as
    // properties data, not interaction data.
    try {
        // DEV NOTE: Refuse to send anything while MXO is disabled.
        if (MXODisabled.getIsDisabled()) {
            throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
        }

        val builder = MXOInteractionRequest.Builder()

        // DEV NOTE: Run `block` **AFTER** `builder` is allocated.
        builder.block()

        // The named request argument selects the overload that takes a built
        // MXOInteractionRequest, not this lambda overload.
        return mxoSendProperties(
            throwOnError = throwOnError,
            request = builder.build()
        )
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(exception)

        if (throwOnError) {
            throw exception
        }

        return null
    } catch (throwable: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(throwable)

        if (throwOnError) {
            // Re-throw so the caller's own error handling sees the failure.
            throw throwable
        }

        return null
    }
}

/**
 * @return The MXO SDK's interaction response reference or `null` if sending fails and `throwOnError` is `false`.
 */
suspend fun mxoSendInteraction(
    throwOnError: Boolean = false,
    request: MXOInteractionRequest,
): MXOInteractionResponse? {
    // The outer try catches what the inner catches rethrow when throwOnError is true. An
    // MXOException is logged a second time from its system code and converted with toMxoSdkError
    // before it leaves. Any other Exception is logged again and rethrown unchanged.
    try {
        // Every failure is handled here first, and with throwOnError false this block returns
        // null, so the outer catches run when an error is rethrown.
        try {
            // DEV NOTE: Refuse to send anything while MXO is disabled.
            if (MXODisabled.getIsDisabled()) {
                // The inner Throwable catch takes this exception, not the MXOException catch.
                throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
            }

            // Without a service locator there is nothing to look up, so the send stops here before
            // any store or exchange lookup.
            val serviceLocator =
                ServiceLocator.instance ?: throw MXOException(
                    NullPointerException("ServiceLocator"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "ServiceLocator"
                )
            // A missing entry, or one that is not a Store, falls back to Store.EMPTY_STORE. If
            // that still yields null, the check below logs ERROR_SERVICE_NOT_FOUND with the Store
            // class name and throws.
            val interactionsNetworkStore: Store<*>? =
                serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<*>
                    ?: Store.EMPTY_STORE
            if (interactionsNetworkStore == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion
                logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Store::class.simpleName)
                throw MXOException(
                    NullPointerException("Store"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "Store"
                )
            }
            // This cast is unchecked: a state of another type throws ClassCastException, which the
            // inner Throwable catch logs as an error.
            val interactionsNetworkState =
                interactionsNetworkStore.state as QuatatoState

            // Design-time mode stops the send here, before the exchange is looked up and before
            // any request data is built.
            if (sdkModeIsInDesignTime(interactionsNetworkState)) {
                throw MXOException(
                    systemCode = SystemCodeInteraction.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE
                )
            }

            // The exchange is looked up after the design-time check, so a missing exchange is
            // reported only for a send that would otherwise go out.
            val interactionExchange =
                serviceLocator.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE) as? InteractionExchange
            if (interactionExchange == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion
                // The class name is logged as the message argument before throwing, so the catch
                // below logs this failure again.
                logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, InteractionExchange::class.simpleName)
                throw MXOException(
                    NullPointerException("InteractionExchange"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "InteractionExchange"
                )
            }

            // The request data is built from the state of a freshly located store.
            val requestDataStore: Store<*>? =
                serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<*>
                    ?: Store.EMPTY_STORE
            // This uses the same EMPTY_STORE fallback and not-found handling as the first store
            // lookup.
            if (requestDataStore == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion
                logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Store::class.simpleName)
                throw MXOException(
                    NullPointerException("Store"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "Store"
                )
            }

            // The request is converted together with this store's QuatatoState, and the same cast
            // rule applies, so a state of another type fails here.
            val realTimeCustomerInteractionData =
                request.toRealTimeCustomerInteractionData(requestDataStore.state as QuatatoState)

            // Anything the exchange throws goes to the inner catches like any other failure.
            val brandInteractionData = interactionExchange.exchange(
                realTimeCustomerInteractionData
            )

            // The response is built from both the data that was sent and the data that came back.
            return toMxoResponse(realTimeCustomerInteractionData, brandInteractionData)
        } catch (exception: MXOException) {
            // This catch logs the MXOException object itself; with throwOnError true it rethrows
            // into the outer MXOException catch.
            val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.log(exception)

            if (throwOnError) {
                throw exception
            }

            return null
        } catch (throwable: Throwable) {
            // This catches every other Throwable, including a ClassCastException from the state
            // casts and the disabled-state IllegalArgumentException.
            val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.error(throwable)

            // A rethrown Exception is logged again by the outer catch. A Throwable that is not an
            // Exception, such as an Error, passes the outer catches and reaches the caller
            // unchanged.
            if (throwOnError) {
                // Re-throw so the caller's own error handling sees the failure.
                throw throwable
            }

            return null
        }
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        // The log entry is built from the system code and cause, with messageArgs spread into the
        // varargs.
        logger.log(exception.systemCode, exception.cause, *exception.messageArgs.toTypedArray())

        if (throwOnError) {
            // The caller receives the result of toMxoSdkError, not the internal MXOException.
            throw exception.toMxoSdkError()
        }

        return null
    } catch (exception: Exception) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(exception)

        if (throwOnError) {
            // Exceptions that are not MXOExceptions leave unchanged after the second log entry.
            throw exception
        }

        return null
    }
}

/**
 * @return The MXO SDK's interaction response reference or `null` if sending fails and `throwOnError` is `false`.
 */
suspend fun mxoSendInteractionResponseCode(
    throwOnError: Boolean = false,
    request: MXOResponseCodeRequest,
): MXOInteractionResponse? {
    // Error handling uses the same two-layer scheme as mxoSendInteraction. The extra steps are the
    // response-code check and the rewrite into a property send.
    try {
        try {
            // DEV NOTE: Refuse to send anything while MXO is disabled.
            if (MXODisabled.getIsDisabled()) {
                throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
            }

            val serviceLocator =
                ServiceLocator.instance ?: throw MXOException(
                    NullPointerException("ServiceLocator"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "ServiceLocator"
                )
            val interactionsNetworkStore: Store<*>? =
                serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<*>
                    ?: Store.EMPTY_STORE
            if (interactionsNetworkStore == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion
                logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Store::class.simpleName)
                throw MXOException(
                    NullPointerException("Store"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "Store"
                )
            }
            val interactionsNetworkState =
                interactionsNetworkStore.state as QuatatoState

            if (sdkModeIsInDesignTime(interactionsNetworkState)) {
                throw MXOException(
                    systemCode = SystemCodeInteraction.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE
                )
            }

            // Trimming first rejects blank codes as well: "   " trims to "" and fails, while " A1
            // " passes. The trim only serves this check.
            if (request.responseCode.value.trim().isEmpty()) {
                throw MXOException(
                    systemCode = SystemCodeInteraction.ERROR_RESPONSE_CODE_PATH_IS_NULL
                )
            }

            // The response code is sent as a property of the interaction.
            return mxoSendProperties(throwOnError) {
                // The delegated property send repeats the disabled and design-time checks and does
                // its own logging. With throwOnError false its null is returned as is; with true
                // its thrown error is caught and logged again by the catches below.
                interaction = request.interaction
                // The property map holds one entry, the response code under `_RESP_CODE_`, sent
                // untrimmed, so " A1 " goes out as " A1 ".
                properties = mapOf("_RESP_CODE_" to request.responseCode.value)
            }
        } catch (exception: MXOException) {
            val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.log(exception)

            if (throwOnError) {
                throw exception
            }

            return null
        } catch (throwable: Throwable) {
            val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.error(throwable)

            if (throwOnError) {
                // Re-throw so the caller's own error handling sees the failure.
                throw throwable
            }

            return null
        }
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        // This logs by system code, the same way as the outer catch of mxoSendInteraction.
        logger.log(exception.systemCode, exception.cause, *exception.messageArgs.toTypedArray())

        if (throwOnError) {
            throw exception.toMxoSdkError()
        }

        return null
    } catch (exception: Exception) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(exception)

        if (throwOnError) {
            throw exception
        }

        return null
    }
}

/**
 * @return The MXO SDK's interaction response reference or `null` if sending fails and `throwOnError` is `false`.
 */
suspend fun mxoSendProperties(
    throwOnError: Boolean = false,
    request: MXOInteractionRequest,
): MXOInteractionResponse? {
    // This overload uses the same two-layer error handling as mxoSendInteraction.
    try {
        try {
            // DEV NOTE: Refuse to send anything while MXO is disabled.
            if (MXODisabled.getIsDisabled()) {
                throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
            }

            val serviceLocator =
                ServiceLocator.instance ?: throw MXOException(
                    NullPointerException("ServiceLocator"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "ServiceLocator"
                )
            val interactionsNetworkStore: Store<*>? =
                serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<*>
                    ?: Store.EMPTY_STORE
            if (interactionsNetworkStore == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion
                logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Store::class.simpleName)
                throw MXOException(
                    NullPointerException("Store"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "Store"
                )
            }
            val interactionsNetworkState =
                interactionsNetworkStore.state as QuatatoState

            if (sdkModeIsInDesignTime(interactionsNetworkState)) {
                throw MXOException(
                    systemCode = SystemCodeInteraction.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE
                )
            }

            // The request data is built from the state of a freshly located store.
            val requestDataStore: Store<*>? =
                serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<*>
                    ?: Store.EMPTY_STORE
            // This uses the same fallback and not-found handling as the first store lookup.
            if (requestDataStore == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion
                logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Store::class.simpleName)
                throw MXOException(
                    NullPointerException("Store"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "Store"
                )
            }
            // Unlike in mxoSendInteraction, the state is cast before the exchange is located, so a
            // state of the wrong type fails before a missing exchange would be reported.
            val requestDataState = requestDataStore.state as QuatatoState

            val interactionExchange =
                serviceLocator.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE) as? InteractionExchange
            if (interactionExchange == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion
                logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, InteractionExchange::class.simpleName)
                throw MXOException(
                    NullPointerException("InteractionExchange"),
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    "InteractionExchange"
                )
            }

            // The request is converted as properties data, not interaction data, using the state
            // read above.
            val realTimeCustomerPropertiesData =
                request.toRealTimeCustomerPropertiesData(requestDataState)

            // Anything the exchange throws goes to the inner catches below.
            val brandInteractionData = interactionExchange.exchange(
                realTimeCustomerPropertiesData
            )

            // The sent properties data and the returned data together form the response.
            return toMxoResponse(realTimeCustomerPropertiesData, brandInteractionData)
        } catch (exception: MXOException) {
            val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.log(exception)

            if (throwOnError) {
                throw exception
            }

            return null
        } catch (throwable: Throwable) {
            // Failures such as ClassCastException from the casts are logged as errors here.
            val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
            logger.error(throwable)

            if (throwOnError) {
                // Re-throw so the caller's own error handling sees the failure.
                throw throwable
            }

            return null
        }
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(exception.systemCode, exception.cause, *exception.messageArgs.toTypedArray())

        if (throwOnError) {
            // With throwOnError true, the response-code overload receives this converted error
            // through its own catches.
            throw exception.toMxoSdkError()
        }

        return null
    } catch (exception: Exception) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(exception)

        if (throwOnError) {
            throw exception
        }

        return null
    }
}
