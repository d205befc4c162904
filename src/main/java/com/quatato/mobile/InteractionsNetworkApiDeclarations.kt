@file:JvmMultifileClass
@file:JvmName("One")

package com.quatato.mobile

import com.quatato.OneInternalProvider
import com.quatato.android.api.responsetypes.OneAPIError
import com.quatato.android.api.responsetypes.OneSDKError
import com.quatato.android.domain.systemcodes.ConfigurationCode
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.domain.systemcodes.InteractionsApiCode
import com.quatato.android.domain.systemcodes.NetworkCode
import com.quatato.android.domain.systemcodes.OptOutCode
import com.quatato.android.infrastructure.configuration.isValidConfiguration
import com.quatato.android.infrastructure.features.optout.isOptedOut
import com.quatato.android.infrastructure.features.sdkmode.sdkIsInDesignTime
import com.quatato.android.infrastructure.network.selectHasInternet
import com.quatato.mobile.interactions.OneRequest
import com.quatato.mobile.interactions.OneResponseCodeRequest
import com.quatato.mobile.responsetypes.OneResponse
import com.quatato.sdk.QuatatoException
import com.quatato.utils.Validator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Send a new interaction.
 *
 * The interaction will be delayed until correct state of the SDK discovered.
 *
 * If SDK is opted out (see [oneOptOut]) - interaction will be ignored.
 *
 * @param sendErrors when `true` - exception will be thrown when that interaction can't be send immediately, default is `false`
 * @param block function to construct new [OneRequest.Builder]
 * @return [OneResponse] with response from the server
 *
 * @see oneSendProperties
 * @see oneSendResponseCode
 * @see oneOptOut
 */
public suspend inline fun oneSendInteraction(
    sendErrors: Boolean = false,
    block: OneRequest.Builder.() -> Unit = {}
): OneResponse? = try {
    // Exceptions from the builder block or build() are caught too. With sendErrors false, an
    // invalid request yields null instead of a throw.
    val request = OneRequest.Builder()
        .apply(block)
        .build()
    // Passing a built OneRequest selects the non-inline overload, and sendErrors becomes its
    // throwErrors.
    oneSendInteraction(sendErrors, request)
} catch (ex: Exception) {
    if (sendErrors) {
        throw ex
    }
    null
}

/**
 * Send properties to the server.
 *
 * The properties will be delayed until correct state of the SDK discovered.
 *
 * If SDK is opted out (see [oneOptOut]) - properties will be ignored.
 *
 * @param sendErrors when `true` - exception will be thrown when properties can't be send immediately, default is `false`
 * @param block function to construct new [OneRequest.Builder]
 * @return [OneResponse] with response from the server
 *
 * @see oneSendInteraction
 * @see oneSendResponseCode
 * @see oneOptOut
 */
public suspend inline fun oneSendProperties(
    sendErrors: Boolean = false,
    block: OneRequest.Builder.() -> Unit = {}
): OneResponse? = try {
    // Builder failures are handled as in oneSendInteraction: they are rethrown only when
    // sendErrors is true.
    val request = OneRequest.Builder()
        .apply(block)
        .build()
    oneSendProperties(sendErrors, request)
} catch (ex: Exception) {
    if (sendErrors) {
        throw ex
    }
    null
}

/**
 * Send response code to the server.
 *
 * If SDK is opted out (see [oneOptOut]) - code will be ignored.
 *
 * @param sendErrors when `true` - exception will be thrown when a response code can't be send immediately, default is `false`
 * @param block function to construct new [OneResponseCodeRequest.Builder]
 * @return [OneResponse] with response from the server
 *
 * @see oneSendInteraction
 * @see oneSendProperties
 * @see oneOptOut
 */
public suspend inline fun oneSendResponseCode(
    sendErrors: Boolean = false,
    block: OneResponseCodeRequest.Builder.() -> Unit = {}
): OneResponse? = try {
    // Builder failures are handled as in oneSendInteraction: they are rethrown only when
    // sendErrors is true.
    val request = OneResponseCodeRequest.Builder()
        .apply(block)
        .build()
    oneSendResponseCode(sendErrors, request)
} catch (ex: Exception) {
    if (sendErrors) {
        throw ex
    }
    null
}

/**
 * Send a new interaction.
 *
 * The interaction will be delayed until correct state of the SDK discovered.
 *
 * If SDK is opted out (see [oneOptOut]) - interaction will be ignored.
 *
 * @param throwErrors when `true` - exception will be thrown when that interaction can't be send immediately, default is `false`
 * @param request [OneRequest] request to process by SDK
 * @return [OneResponse] with response from the server
 *
 * @see oneSendProperties
 * @see oneSendResponseCode
 * @see oneOptOut
 */
public suspend fun oneSendInteraction(throwErrors: Boolean = false, request: OneRequest): OneResponse? = try {
    guardSdkDisabled {
        try {
            // The state is read once, and every check below uses this single snapshot.
            val state = OneInternalProvider.getStateStore().state

            // Design-time mode is checked before opt-out, so a design-time SDK reports
            // ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE even when opted out.
            if (state.sdkIsInDesignTime) {
                throw QuatatoException(InteractionCode.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE)
            }

            if (isOptedOut(state)) {
                throw QuatatoException(OptOutCode.OPTED_OUT)
            }

            val controller = OneInternalProvider.getRuntimeNetworkController()
            // The controller is nullable. Without it nothing can be sent or saved offline, so this
            // fails before any configuration handling.
            controller ?: throw QuatatoException(NetworkCode.NULL_NETWORK_CONTROLLER)

            // The check runs after the controller lookup because the offline save needs a
            // controller. The interaction is stored for later, yet the caller still gets
            // INVALID_CONFIGURATION, or null.
            if (!isValidConfiguration(state)) {
                controller.saveOfflineInteraction(request.toLegacy())
                throw QuatatoException(ConfigurationCode.INVALID_CONFIGURATION)
            }

            // The path is validated only after the configuration check. With an invalid
            // configuration, a request with a bad path is still saved offline.
            val urlPath = Validator.getValidInteractionPath(request.path.toLegacy(), null)
                ?: throw QuatatoException(InteractionCode.ERROR_INVALID_INTERACTION_URI)

            // The call stays suspended until one of the callbacks resumes it, or until the
            // coroutine is cancelled.
            suspendCancellableCoroutine<OneResponse?> { continuation ->
                try {
                    controller.sendInteraction(
                        true,
                        urlPath.toString(),
                        request.properties,
                        object : com.quatato.android.api.interactions.OneCallback {
                            override fun onFailure(error: OneAPIError) {
                                // The isActive check drops a callback that arrives after the
                                // coroutine was cancelled or already resumed. Resuming a finished
                                // continuation twice throws IllegalStateException.
                                if (continuation.isActive) {
                                    if (throwErrors) {
                                        continuation.resumeWithException(error.toNew())
                                    } else {
                                        // With throwErrors false, only the code is logged, and the
                                        // caller gets null as it does for every other failure.
                                        OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_INTERACTION_IGNORED_API_ERROR)
                                        continuation.resume(null)
                                    }
                                }
                            }

                            override fun onError(error: OneSDKError) {
                                if (continuation.isActive) {
                                    if (throwErrors) {
                                        continuation.resumeWithException(error.toNew())
                                    } else {
                                        OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_INTERACTION_IGNORED_SDK_ERROR)
                                        continuation.resume(null)
                                    }
                                }
                            }

                            // A success always resumes with the converted response, whatever the
                            // value of throwErrors is.
                            override fun onSuccess(response: com.quatato.android.api.responsetypes.OneResponse) {
                                if (continuation.isActive) {
                                    continuation.resume(response.toNew())
                                }
                            }
                        }
                    )
                } catch (ex: Exception) {
                    // A synchronous throw from the controller is resumed here, not left to escape
                    // the block. The isActive check covers a callback that already resumed before
                    // the throw.
                    if (continuation.isActive) {
                        if (throwErrors) {
                            continuation.resumeWithException(ex)
                        } else {
                            OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_INTERACTION_IGNORED_SDK_ERROR)
                            continuation.resume(null)
                        }
                    }
                }
            }
        } catch (ex: QuatatoException) {
            // The cause and message arguments go only to the log. The caller receives an error
            // built from the system code alone.
            OneInternalProvider.getLogger().log(ex.systemCode, ex.cause, *ex.messageArgs)
            if (throwErrors) {
                // The caller sees the converted SDK error, never the QuatatoException itself.
                throw ex.systemCode.toOneSdkError()
            }
            null
        } catch (ex: Exception) {
            // Exceptions that are not QuatatoException, including those resumed from the
            // callbacks, are logged and rethrown unchanged.
            OneInternalProvider.getLogger().error(ex)
            if (throwErrors) {
                throw ex
            }
            null
        }
    }
} catch (ex: Throwable) {
    // This catches any Throwable from guardSdkDisabled, Errors included. With throwErrors true, an
    // exception rethrown by the inner handlers arrives here and is logged again before being
    // rethrown.
    OneInternalProvider.getLogger().error(ex)
    if (throwErrors) {
        throw ex
    }
    null
}

/**
 * Send properties to the server.
 *
 * The properties will be delayed until correct state of the SDK discovered.
 *
 * If SDK is opted out (see [oneOptOut]) - properties will be ignored.
 *
 * @param throwErrors when `true` - exception will be thrown when properties can't be send immediately, default is `false`
 * @param request [OneRequest] request with properties to process by SDK
 * @return [OneResponse] with response from the server
 *
 * @see oneSendInteraction
 * @see oneSendResponseCode
 * @see oneOptOut
 */
public suspend fun oneSendProperties(throwErrors: Boolean = false, request: OneRequest): OneResponse? = try {
    guardSdkDisabled {
        try {
            val state = OneInternalProvider.getStateStore().state

            if (state.sdkIsInDesignTime) {
                throw QuatatoException(InteractionCode.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE)
            }

            if (isOptedOut(state)) {
                throw QuatatoException(OptOutCode.OPTED_OUT)
            }

            // Null or empty properties are rejected before the controller lookup. This error is
            // reported even when no controller exists.
            if (request.properties.isNullOrEmpty()) {
                throw QuatatoException(InteractionCode.ERROR_MISSING_PROPERTIES_REQUEST)
            }

            val controller = OneInternalProvider.getRuntimeNetworkController()
            controller ?: throw QuatatoException(NetworkCode.NULL_NETWORK_CONTROLLER)

            if (!isValidConfiguration(state)) {
                controller.saveOfflineProperties(request.toLegacy(), null)
                throw QuatatoException(ConfigurationCode.INVALID_CONFIGURATION)
            }

            val urlPath = Validator.getValidInteractionPath(request.path.toLegacy(), null)
                ?: throw QuatatoException(InteractionCode.ERROR_INVALID_INTERACTION_URI)

            suspendCancellableCoroutine<OneResponse?> { continuation ->
                try {
                    controller.setInteractionProperties(
                        true,
                        urlPath.toString(),
                        request.properties,
                        !selectHasInternet(state),
                        object : com.quatato.android.api.interactions.OneCallback {
                            override fun onFailure(error: OneAPIError) {
                                if (continuation.isActive) {
                                    if (throwErrors) {
                                        continuation.resumeWithException(error.toNew())
                                    } else {
                                        OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_PROPERTIES_IGNORED_API_ERROR)
                                        continuation.resume(null)
                                    }
                                }
                            }

                            override fun onError(error: OneSDKError) {
                                if (continuation.isActive) {
                                    if (throwErrors) {
                                        continuation.resumeWithException(error.toNew())
                                    } else {
                                        OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_PROPERTIES_IGNORED_SDK_ERROR)
                                        continuation.resume(null)
                                    }
                                }
                            }

                            override fun onSuccess(response: com.quatato.android.api.responsetypes.OneResponse) {
                                if (continuation.isActive) {
                                    continuation.resume(response.toNew())
                                }
                            }
                        }
                    )
                } catch (ex: Exception) {
                    if (continuation.isActive) {
                        if (throwErrors) {
                            continuation.resumeWithException(ex)
                        } else {
                            OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_PROPERTIES_IGNORED_API_ERROR)
                            continuation.resume(null)
                        }
                    }
                }
            }
        } catch (ex: QuatatoException) {
            OneInternalProvider.getLogger().log(ex.systemCode, ex.cause, *ex.messageArgs)
            if (throwErrors) {
                throw ex.systemCode.toOneSdkError()
            }
            null
        } catch (ex: Exception) {
            OneInternalProvider.getLogger().error(ex)
            if (throwErrors) {
                throw ex
            }
            null
        }
    }
} catch (ex: Throwable) {
    OneInternalProvider.getLogger().error(ex)
    if (throwErrors) {
        throw ex
    }
    null
}

/**
 * Send response code to the server.
 *
 * If SDK is opted out (see [oneOptOut]) - code will be ignored.
 *
 * @param throwErrors when `true` - exception will be thrown when code can't be send immediately, default is `false`
 * @param request [OneResponseCodeRequest] request to process by SDK
 * @return [OneResponse] with response from the server
 *
 * @see oneSendInteraction
 * @see oneSendProperties
 * @see oneOptOut
 */
public suspend fun oneSendResponseCode(throwErrors: Boolean = false, request: OneResponseCodeRequest): OneResponse? = try {
    guardSdkDisabled {
        try {
            val state = OneInternalProvider.getStateStore().state

            if (state.sdkIsInDesignTime) {
                throw QuatatoException(InteractionCode.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE)
            }

            if (isOptedOut(state)) {
                throw QuatatoException(OptOutCode.OPTED_OUT)
            }

            val controller = OneInternalProvider.getRuntimeNetworkController()
            controller ?: throw QuatatoException(NetworkCode.NULL_NETWORK_CONTROLLER)

            // Unlike interactions and properties, a response code is not saved offline when the
            // configuration is invalid. It is only rejected.
            if (!isValidConfiguration(state)) {
                throw QuatatoException(ConfigurationCode.INVALID_CONFIGURATION)
            }

            // The response code must be non-empty. The check runs after the configuration check,
            // so an invalid configuration is reported first.
            if (Validator.isStringEmpty(request.responseCode.value)) {
                throw QuatatoException(InteractionCode.ERROR_RESPONSE_CODE_PATH_IS_NULL)
            }

            suspendCancellableCoroutine<OneResponse?> { continuation ->
                try {
                    controller.sendResponseCodeForOptimizationPoint(
                        true,
                        request.responseCode.value,
                        request.interactionPath.value.toString(),
                        object : com.quatato.android.api.interactions.OneCallback {
                            override fun onFailure(error: OneAPIError) {
                                if (continuation.isActive) {
                                    if (throwErrors) {
                                        continuation.resumeWithException(error.toNew())
                                    } else {
                                        OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_RESPONSE_CODE_IGNORED_API_ERROR)
                                        continuation.resume(null)
                                    }
                                }
                            }

                            override fun onError(error: OneSDKError) {
                                if (continuation.isActive) {
                                    if (throwErrors) {
                                        continuation.resumeWithException(error.toNew())
                                    } else {
                                        OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_RESPONSE_CODE_IGNORED_SDK_ERROR)
                                        continuation.resume(null)
                                    }
                                }
                            }

                            override fun onSuccess(response: com.quatato.android.api.responsetypes.OneResponse) {
                                if (continuation.isActive) {
                                    continuation.resume(response.toNew())
                                }
                            }
                        }
                    )
                } catch (ex: Exception) {
                    // The exception is logged whatever the value of throwErrors is. It is resumed
                    // as an exception only when throwErrors is true.
                    OneInternalProvider.getLogger().error(ex)
                    if (throwErrors) {
                        continuation.resumeWithException(ex)
                    } else {
                        continuation.resume(null)
                    }
                }
            }
        } catch (ex: QuatatoException) {
            OneInternalProvider.getLogger().log(ex.systemCode, ex.cause, *ex.messageArgs)
            if (throwErrors) {
                throw ex.systemCode.toOneSdkError()
            }
            null
        } catch (ex: Exception) {
            OneInternalProvider.getLogger().error(ex)
            if (throwErrors) {
                throw ex
            }
            null
        }
    }
} catch (ex: Throwable) {
    OneInternalProvider.getLogger().error(ex)
    if (throwErrors) {
        throw ex
    }
    null
}
