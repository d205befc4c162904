/*
 * Translates interaction requests, responses, errors and callbacks between the newer mobile types
 * and the legacy android.api types. Each converter accepts null and returns a placeholder instead:
 * an empty URI path, an error with code -1 and a fixed message, or a default-constructed request
 * or response. toNew on a legacy callback wraps it in an automatic callback whose handlers convert
 * each result back to the legacy form before forwarding it.
 */
package com.quatato.mobile

import com.quatato.mobile.interactions.OneInteractionPath
import com.quatato.mobile.interactions.OneRequest
import com.quatato.mobile.interactions.OneAutomaticInteractionCallback
import com.quatato.mobile.interactions.OneCallback
import com.quatato.mobile.responsetypes.OneAPIError
import com.quatato.mobile.responsetypes.OneResponse
import com.quatato.mobile.responsetypes.OneSDKError
import com.quatato.mobile.responsetypes.toOptimizationPoint
import com.quatato.sdk.logging.SystemCode
import java.net.URI

internal fun OneInteractionPath?.toLegacy(): com.quatato.android.api.interactions.OneInteractionPath {
    return this?.let {
        com.quatato.android.api.interactions.OneInteractionPath(it.value)
    } ?: com.quatato.android.api.interactions.OneInteractionPath(URI(""))
}

internal fun com.quatato.android.api.responsetypes.OneAPIError?.toNew(): OneAPIError {
    return this?.let {
        OneAPIError(
            it.httpStatusCode,
            it.errorMessage
        )
    } ?: OneAPIError(
        -1,
        "Unknown error."
    )
}

/**
 * A null message becomes an empty string, and the code number is kept.
 */
internal fun SystemCode.toOneSdkError(): OneSDKError {
    return OneSDKError(
        number,
        message ?: ""
    )
}

/**
 * A null request yields a request built with no path or properties set.
 */
internal fun OneRequest?.toLegacy(): com.quatato.android.api.interactions.OneRequest {
    return this?.let {
        com.quatato.android.api.interactions.OneRequest.Builder()
            .interactionPath(it.path.toLegacy())
            .properties(it.properties).build()
    } ?: com.quatato.android.api.interactions.OneRequest.Builder().build()
}

internal fun com.quatato.android.api.responsetypes.OneSDKError?.toNew(): OneSDKError {
    return this?.let {
        OneSDKError(it.systemCode, it.errorMessage)
    } ?: OneSDKError(
        -1,
        "Unknown error."
    )
}

internal fun com.quatato.android.api.interactions.OneInteractionPath?.toNew() :  OneInteractionPath{
    // Also falls back to an empty URI when the legacy path exists but its value is null.
    return this?.value?.let {
        OneInteractionPath(it)
    } ?: OneInteractionPath(URI(""))
}

internal fun com.quatato.android.api.responsetypes.OneResponse?.toNew() :  OneResponse{
    return this?.let {
        // The optimizations list feeds two fields: once mapped to a set of optimization points,
        // once copied as a list; a null list gives empty collections for both.
        OneResponse(
            it.interactionPath.toNew(),
            it.tid,
            it.optimizations?.map { opt -> opt.toOptimizationPoint() }?.toSet() ?: emptySet(),
            it.httpStatusCode,
            it.optimizations?.toList() ?: emptyList(),
            it.trackers?.toList() ?: emptyList(),
            it.captures?.toList() ?: emptyList(),
            it.trace
        )
    }
        ?: OneResponse()
}

internal fun OneAPIError?.toLegacy(): com.quatato.android.api.responsetypes.OneAPIError {
    return this?.let {
        com.quatato.android.api.responsetypes.OneAPIError(it.httpStatusCode, it.errorMessage)
    }
        ?: com.quatato.android.api.responsetypes.OneAPIError(-1, "Unknown error.")
}

internal fun OneSDKError?.toLegacy(): com.quatato.android.api.responsetypes.OneSDKError {
    return this?.let {
        com.quatato.android.api.responsetypes.OneSDKError(it.systemCode, it.errorMessage)
    }
        ?: com.quatato.android.api.responsetypes.OneSDKError(-1, "Unknown Error.")
}

internal fun OneResponse?.toLegacy(): com.quatato.android.api.responsetypes.OneResponse {
    return this?.let {
        com.quatato.android.api.responsetypes.OneResponse(
            it.httpResponseCode, it.tid, it.trackers, it.captures, it.optimizations, it.trace, it.interactionPath.toLegacy()
        )
    }
        ?: com.quatato.android.api.responsetypes.OneResponse()
}

internal fun com.quatato.android.api.interactions.OneCallback?.toNew(): com.quatato.mobile.interactions.OneCallback {
    // Handlers are registered even when the legacy callback is null, in which case the returned
    // callback ignores every result.
    val oneCallback = OneAutomaticInteractionCallback()
    oneCallback.onError {
        this?.onError(it.toLegacy())
    }
    oneCallback.onFailure {
        this@toNew?.onFailure(it.toLegacy())
    }
    oneCallback.onSuccess {
        this@toNew?.onSuccess(it.toLegacy())
    }
    return oneCallback
}
