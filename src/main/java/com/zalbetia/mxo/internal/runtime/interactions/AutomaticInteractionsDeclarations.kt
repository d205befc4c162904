package com.zalbetia.mxo.internal.runtime.interactions

import android.app.Activity
import android.view.ViewGroup

import com.zalbetia.mxo.MXOErrorApi
import com.zalbetia.mxo.MXOErrorSdk
import com.zalbetia.mxo.automatic.MXOAutomaticInteractionSubscriber
import com.zalbetia.mxo.interactions.MXOInteraction
import com.zalbetia.mxo.interactions.MXOInteractionResponse
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

/**
 * Callback handling for automatic interactions.
 *
 * @param customerData An object containing data returned by the Customer SDK API.
 * @param brandData An object containing data returned by the Brand SDK API.
 * @param callback An object with API callbacks related to automatic interaction results.
 */
internal fun automaticInteractionHandleCallback(
    customerData: CustomerInteractionData,
    brandData: BrandInteractionData,
    callback: MXOAutomaticInteractionSubscriber
) {
    // Only brand data that is a SystemCode carries a message and number. Other cases fall back to
    // this generic text and a code of -1.
    val errorDescription = (brandData as? SystemCode)?.message ?: "Automatic Callback Error."
    val systemCode = if (brandData is SystemCode) brandData.number else -1
    // Communication and lookup failures go to onFailure as API errors. Delay, disabled, not-in-map
    // and opt-out states go to onError as SDK errors carrying the system code. A callback left
    // null means that outcome is dropped.
    when (brandData) {
        BrandInteractionData.CommunicationFailure,
        is BrandInteractionData.UnknownInteractionData,
        is BrandInteractionData.UnknownTouchpointData,
        is BrandInteractionData.FailureData,
        BrandInteractionData.MissingData -> callback.onFailure?.invoke(MXOErrorApi(errorDescription))
        BrandInteractionData.DelayData,
        BrandInteractionData.DisabledData,
        BrandInteractionData.NotInInteractionMapData,
        BrandInteractionData.OptOutData -> callback.onError?.invoke(MXOErrorSdk(systemCode, errorDescription))
        is BrandInteractionData.SuccessData -> {
            val uri = brandData.interaction.uri
            // Without a uri no MXOInteraction can be built, so a success is reported to onError as
            // a generic SDK error.
            if (uri != null) {
                callback.onResponse?.invoke(MXOInteractionResponse.mxoResponse(MXOInteraction(uri), brandData.tid.value,
                    brandData, customerData))
            } else {
                callback.onError?.invoke(SystemCodeCommon.ERROR_GENERIC.toMxoSdkError())
            }
        }
    }
}

/**
 * Returns the interaction ID for an automatic interaction
 *
 * @param activity Activity to generate interaction ID from
 * @return Interaction Path as a string
 * @throws MXOException
 */
internal fun getAutomaticInteraction(activity: Activity?): String {
    if (activity == null) {
        throw MXOException(systemCode = SystemCodeInteraction.NULL_ACTIVITY_FOR_AUTOMATIC_INTERACTION_PATH)
    }

    // The first child of the android.R.id.content frame is the layout the activity set as its
    // content. If either is absent, no path can be derived.
    val content: ViewGroup? = activity.findViewById(android.R.id.content)
    val root = content?.getChildAt(0) ?:
            throw MXOException(
                systemCode = SystemCodeInteraction.NULL_ACTIVITY_ROOT_VIEW_FOR_AUTOMATIC_INTERACTION_PATH
            )

    val definedPath = InteractionIdHelper.getDefinedInteractionPath(root)
    // A path defined on the root view wins. A path is generated only when none is defined or it is
    // empty.
    if (definedPath.isNullOrEmpty()) {
        return InteractionIdHelper.generateInteractionPathForView(activity, root)
            ?: throw MXOException(systemCode = SystemCodeInteraction.ERROR_GENERATING_ACTIVITY_INTERACTION_PATH)
    }
    return definedPath
}
