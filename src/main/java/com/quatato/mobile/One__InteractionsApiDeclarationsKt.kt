/*
 * Merged into the Java facade class One with the other files of this multifile class.
 * processResponse checks the SDK-disabled flag, validates the response's interaction path and
 * hands it, converted by toBaseResponse, to the runtime network controller. The builder functions
 * apply the initializer to a new Builder and return its build() result.
 */
@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.domain.systemcodes.NetworkCode
import com.quatato.mobile.interactions.OneAutomaticInteractionExclusion
import com.quatato.mobile.interactions.OneInteractionPathAssignment
import com.quatato.mobile.interactions.OneRequest
import com.quatato.mobile.interactions.OneResponseCodeRequest
import com.quatato.mobile.responsetypes.OneResponse
import com.quatato.mobile.responsetypes.toBaseResponse
import com.quatato.sdk.QuatatoException
import com.quatato.utils.Validator

/**
 * Records that the user has processed the given [OneResponse] without displaying its message.
 *
 * Failures are logged. When [throwExceptions] is true they are also rethrown.
 */
@JvmOverloads
public fun processResponse(response: OneResponse?, throwExceptions: Boolean = false) {
    try {
        // This check runs before the null check, so a null response while disabled only logs the
        // disabled message.
        if (OneInternalProvider.getSdkDisabled()) {
            OneInternalProvider.getLogger().error(message = sdkDisabledMessage)
            return
        }
        try {
            if (response == null) {
                throw QuatatoException(InteractionCode.ERROR_INTERACTION_RESPONSE_WAS_NULL)
            }
            // The path is validated from the string form of its value; a null result becomes
            // INVALID_INTERACTION_PATH.
            val complete = Validator.getValidInteractionPath(response.interactionPath.value.toString())
                ?: throw QuatatoException(InteractionCode.INVALID_INTERACTION_PATH)
            // If there is no controller, the safe call yields null and the elvis throws
            // NULL_NETWORK_CONTROLLER.
            OneInternalProvider.getRuntimeNetworkController()
                ?.handleUserProcessedResponse(complete, response.toBaseResponse())
                ?: throw QuatatoException(NetworkCode.NULL_NETWORK_CONTROLLER)
        } catch (e: QuatatoException) {
            OneInternalProvider.getLogger().log(e.systemCode, e.cause, *e.messageArgs)

            if (throwExceptions) {
                // Callers receive the error from toOneSdkError for the system code, not the
                // QuatatoException.
                throw e.systemCode.toOneSdkError()
            }
        } catch (e: Exception) {
            OneInternalProvider.getLogger().error(e)

            if (throwExceptions) {
                // Exceptions that are not QuatatoException are rethrown unchanged.
                throw e
            }
        }
    } catch (e: Throwable) {
        // This also catches errors rethrown by the inner catches, so with throwExceptions each
        // failure is logged again before it propagates.
        OneInternalProvider.getLogger().error(e)

        if (throwExceptions) {
            throw e
        }
    }
}

/**
 * Build an instance of [OneAutomaticInteractionExclusion] configured by [initializer].
 */
public fun oneAutomaticInteractionExclusion(initializer: OneAutomaticInteractionExclusion.Builder.() -> Unit = {}) = OneAutomaticInteractionExclusion.Builder().apply(initializer).build()

/**
 * Build an instance of [OneInteractionPathAssignment] configured by [initializer].
 */
public fun oneInteractionPathAssignment(initializer: OneInteractionPathAssignment.Builder.() -> Unit = {}) = OneInteractionPathAssignment.Builder().apply(initializer).build()

/**
 * Build an instance of [OneRequest] configured by [initializer].
 */
public fun oneRequest(initializer: OneRequest.Builder.() -> Unit = {}) = OneRequest.Builder().apply(initializer).build()

/**
 * Build an instance of [OneResponseCodeRequest] configured by [initializer].
 */
public fun oneResponseCodeRequest(initializer: OneResponseCodeRequest.Builder.() -> Unit = {}) = OneResponseCodeRequest.Builder().apply(initializer).build()
