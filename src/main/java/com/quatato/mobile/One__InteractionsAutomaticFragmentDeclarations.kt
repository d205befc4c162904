package com.quatato.mobile

import androidx.fragment.app.Fragment
import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.domain.systemcodes.NetworkCode
import com.quatato.mobile.interactions.OneAutomaticInteractionCallback
import com.quatato.sdk.QuatatoException

/**
 * Removes the automatic interaction callback registered for the Android fragment.
 * Errors are logged instead of being thrown.
 *
 * | *Error Codes* & *Recoverable* | *Message Args* |
 * |--- |--- |
 * | [NetworkCode.NULL_NETWORK_CONTROLLER] | `-` |
 * | [InteractionCode.NULL_FRAGMENT_FOR_AUTOMATIC_INTERACTION_PATH] | `-` |
 *
 * @param androidFragment The android fragment used to register the interaction callback.
 */
public fun removeAutomaticInteractionCallback(androidFragment: Fragment?) {
    // The outer catch of Throwable also covers failures in the disabled check and in logging
    // itself, so nothing escapes to the caller.
    try {
        // When the SDK is disabled only a guard message is logged, and the network controller is
        // never touched.
        if (OneInternalProvider.sdkDisabled) {
            OneInternalProvider .logger .error { "${SdkMessageCodes.GUARD_SDK_DISABLED}" }
        } else {
            try {
                // A null fragment is raised as a QuatatoException so it is logged through the
                // same coded path as a missing controller.
                if (androidFragment == null) {
                    throw QuatatoException(
                        systemCode = InteractionCode.NULL_FRAGMENT_FOR_AUTOMATIC_INTERACTION_PATH
                    )
                }
                (OneInternalProvider .runtimeNetworkController
                    ?.unregisterTriggeredInteractionCallback(androidFragment)
                    ?: throw QuatatoException(
                        systemCode = NetworkCode.NULL_NETWORK_CONTROLLER)
                        )
            } catch (throwable: QuatatoException) {
                // Coded failures are logged with their own system code, cause and message args,
                // not as a generic error.
                OneInternalProvider .logger .log(
                    systemCode = throwable.systemCode,
                    t = throwable.cause,
                    args = throwable.messageArgs
                )
            } catch (unexpectedException: Exception) {
                OneInternalProvider .logger .error(unexpectedException)
            }
        }
    } catch (throwable: Throwable) {
        OneInternalProvider .logger .error( throwable)
    }
}

/**
 * Creates a new [OneAutomaticInteractionCallback], configures it with [init] and sets it
 * for the Android fragment. Errors are logged instead of being thrown.
 *
 * @param androidFragment The android fragment used to register the interaction callback.
 * @param init Configures the callback before it is set. Does nothing by default.
 */
public fun setAutomaticInteractionCallback(
    androidFragment: Fragment?,
    init: OneAutomaticInteractionCallback.() -> Unit = {}
) {
    try {
        // [init] runs before the callback is passed on. If it throws, the overload is never called
        // and the failure is only logged.
        setAutomaticInteractionCallback(
            androidFragment,
            OneAutomaticInteractionCallback().apply(init)
        )
    } catch (e: QuatatoException) {
        OneInternalProvider.logger.log(e.systemCode, e.cause, *e.messageArgs)
    } catch (unexpectedException: Exception) {
        OneInternalProvider.logger.error( unexpectedException)
    }
}
