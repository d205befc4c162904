/*
 * Lets callers attach or detach their own OneCallback for interactions the SDK triggers
 * automatically, keyed by an interaction path string or by a Fragment, and derive a path for an
 * Activity's root view. Registration and removal go through the runtime network controller from
 * OneInternalProvider. Both setAutomaticInteractionCallback overloads wrap the OneCallback in an
 * InteractionCallback adapter that sends network errors to onFailure and each successful
 * BaseResponse to onSuccess. The register and remove functions run inside guardSdkDisabled and
 * send validation or controller failures to the SDK logger instead of throwing to the caller.
 * JvmName and JvmMultifileClass merge these functions into one Java facade class named One.
 */
@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quatato.InteractionIdHelper
import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.domain.systemcodes.NetworkCode
import com.quatato.android.infrastructure.server.responses.BaseResponse
import com.quatato.connectivity.NetworkOperationError
import com.quatato.interfaces.InteractionCallback
import com.quatato.mobile.interactions.OneAutomaticInteractionCallback
import com.quatato.mobile.interactions.OneCallback
import com.quatato.mobile.interactions.OneInteractionPath
import com.quatato.mobile.responsetypes.OneAPIError
import com.quatato.mobile.responsetypes.OneSDKError
import com.quatato.mobile.responsetypes.toOneResponse
import com.quatato.sdk.QuatatoException

/**
 * Extension function to fetch the automatic interaction-path generated for [activity].
 */
public fun Activity?.getAutomaticInteractionPath(): String {
    // Unlike the other functions here, this one throws QuatatoException to its caller; a null
    // receiver is allowed by the type but rejected here with its own code.
    if (this == null) throw QuatatoException(InteractionCode.NULL_ACTIVITY_FOR_AUTOMATIC_INTERACTION_PATH)
    // The first child of the android.R.id.content frame is taken as the root view, and a missing
    // frame and an empty frame both end in the same exception.
    val rootView =
        this.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?: throw QuatatoException(InteractionCode.NULL_ACTIVITY_ROOT_VIEW_FOR_AUTOMATIC_INTERACTION_PATH)
    // A path already defined on the root view wins, and generation runs only when that lookup
    // returns null or an empty string.
    var interactionPath = InteractionIdHelper.getDefinedInteractionPath(rootView)
    if (interactionPath.isNullOrEmpty()) {
        interactionPath =
            InteractionIdHelper.generateInteractionPathForView(this, rootView)
                ?: throw QuatatoException(InteractionCode.ERROR_GENERATING_ACTIVITY_INTERACTION_PATH)
    }
    return interactionPath
}

/**
 * Function to set an automatic interaction callback for the given [OneInteractionPath].
 *
 * @param oneInteractionPath the [OneInteractionPath]
 * @param[init] initializer lambda for configuring the OneAutomaticInteractionCallback
 */
public inline fun oneSetAutomaticInteractionCallback(
    oneInteractionPath: OneInteractionPath,
    init: OneAutomaticInteractionCallback.() -> Unit = {},
) {
    // The callback is built and init runs inside the try, so an exception from the caller's
    // configuration lambda is logged and nothing is registered; the SDK-disabled guard is applied
    // only by the delegated call.
    try {
        val callback = OneAutomaticInteractionCallback()
        callback.init()
        setAutomaticInteractionCallback(oneInteractionPath, callback)
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}

/**
 * Function to remove an automatic interaction callback for the given [oneInteractionPath].
 *
 * @param oneInteractionPath the [OneInteractionPath]
 */
public fun removeAutomaticInteractionCallback(oneInteractionPath: OneInteractionPath?) {
    guardSdkDisabled {
        try {
            // The path value's toString is both the emptiness check and the key given to
            // unregister, so it must match the string used when registering.
            if (oneInteractionPath == null || oneInteractionPath.value.toString().isEmpty()) {
                throw QuatatoException(InteractionCode.ERROR_MISSING_INTERACTION_PATH)
            }
            // The elvis throws when the controller is null, and also whenever the unregister
            // call's result is null.
            OneInternalProvider.getRuntimeNetworkController()
                ?.unregisterTriggeredInteractionCallback(oneInteractionPath.value.toString())
                ?: throw QuatatoException(NetworkCode.NULL_NETWORK_CONTROLLER)
        } catch (e: QuatatoException) {
            // QuatatoException carries its own system code and message arguments, so it goes
            // through the structured log call; any other exception falls to the generic error log.
            OneInternalProvider.getLogger().log(e.systemCode, e.cause, e.messageArgs)
        } catch (e: Exception) {
            OneInternalProvider.getLogger().error(e)
        }
    }
}


/**
 * Function to set the callback for a given interactions.
 *
 * Registers [oneCallback] as the callback for the [oneInteractionPath] provided.
 * This callback will be executed upon any decision or error for this interaction.
 *
 * @param[oneInteractionPath] object of [OneInteractionPath] which will specify details of interaction and trigger path.
 * @param[oneCallback] callback for interaction response
 */
public fun setAutomaticInteractionCallback(
    oneInteractionPath: OneInteractionPath?,
    oneCallback: OneCallback?,
) {
    guardSdkDisabled {
        try {
            // The explicit null check matters because a null value's toString gives "null", which
            // is not empty and would otherwise pass as a four-character path.
            if (oneInteractionPath?.value == null || oneInteractionPath.value.toString().isEmpty()) {
                throw QuatatoException(InteractionCode.ERROR_MISSING_INTERACTION_PATH)
            }
            if (oneCallback == null) {
                throw QuatatoException(InteractionCode.ERROR_MISSING_CALLBACK)
            }
            // The path string is the registration key, so removeAutomaticInteractionCallback with
            // an equal path removes this adapter.
            OneInternalProvider.getRuntimeNetworkController()?.registerTriggeredInteractionCallback(
                oneInteractionPath.value.toString(),
                object : InteractionCallback {
                    // If building OneAPIError or the caller's onFailure throws, the caller is
                    // called again through onError with a fixed SDK error, so a throwing onFailure
                    // leads to a second callback.
                    override fun onError(error: NetworkOperationError) {
                        try {
                            oneCallback.onFailure(OneAPIError(error.httpStatusCode, error.message))
                        } catch (e: Exception) {
                            oneCallback.onError(InteractionCode.ERROR_INTERACTION_API_ERROR_NULL.toOneSdkError())
                        }
                    }

                    // The interactionPath argument is not used; if converting the response or the
                    // caller's onSuccess throws, onError receives OneSDKError with code -1 and the
                    // exception message or fallback text.
                    override fun onSuccess(interactionPath: String, response: BaseResponse) {
                        try {
                            oneCallback.onSuccess(response.toOneResponse())
                        } catch (e: Exception) {
                            oneCallback.onError(
                                OneSDKError(-1, e.message ?: "Unknown error occurred"),
                            )
                        }
                    }
                },
            ) ?: throw QuatatoException(NetworkCode.NULL_NETWORK_CONTROLLER)
        } catch (e: QuatatoException) {
            OneInternalProvider.getLogger().log(e.systemCode, e.cause, e.messageArgs)
        } catch (e: Exception) {
            OneInternalProvider.getLogger().error(e)
        }
    }
}

/**
 * Function to register the callback for the automatic interaction path of the given [fragment].
 *
 * This callback will be executed upon any decision or error for this interaction.
 *
 * @param[fragment] represents the screen for which callback needs to be registered
 * @param[oneCallback] callback for interaction response
 */
public fun setAutomaticInteractionCallback(
    fragment: Fragment?,
    oneCallback: OneCallback?,
) {
    guardSdkDisabled {
        try {
            // Validation order matches the path-based overload, but the Fragment object itself is
            // passed to the controller instead of a path string.
            if (fragment == null) {
                throw QuatatoException(InteractionCode.NULL_FRAGMENT_FOR_AUTOMATIC_INTERACTION_PATH)
            }
            if (oneCallback == null) {
                throw QuatatoException(InteractionCode.ERROR_MISSING_CALLBACK)
            }
            OneInternalProvider.getRuntimeNetworkController()?.registerTriggeredInteractionCallback(
                fragment,
                object : InteractionCallback {
                    // This adapter repeats the path-based one line for line, so a change to the
                    // error or success mapping has to be made in both overloads.
                    override fun onError(error: NetworkOperationError) {
                        try {
                            oneCallback.onFailure(OneAPIError(error.httpStatusCode, error.message))
                        } catch (e: Exception) {
                            oneCallback.onError(InteractionCode.ERROR_INTERACTION_API_ERROR_NULL.toOneSdkError())
                        }
                    }

                    override fun onSuccess(interactionPath: String, response: BaseResponse) {
                        try {
                            oneCallback.onSuccess(response.toOneResponse())
                        } catch (e: Exception) {
                            oneCallback.onError(
                                OneSDKError(-1, e.message ?: "Unknown error occurred"),
                            )
                        }
                    }
                },
            ) ?: throw QuatatoException(NetworkCode.NULL_NETWORK_CONTROLLER)
        } catch (e: QuatatoException) {
            OneInternalProvider.getLogger().log(e.systemCode, e.cause, e.messageArgs)
        } catch (e: Exception) {
            OneInternalProvider.getLogger().error(e)
        }
    }
}
