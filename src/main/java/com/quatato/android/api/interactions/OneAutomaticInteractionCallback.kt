package com.quatato.android.api.interactions

import com.quatato.android.api.responsetypes.OneAPIError
import com.quatato.android.api.responsetypes.OneResponse
import com.quatato.android.api.responsetypes.OneSDKError

/**
 * Callback through which interaction responses received by the automatic management system can be handled.
 */
class OneAutomaticInteractionCallback : OneCallback {

    /**
     * Each handler stays null until its setter is called, and a response of that kind is then
     * dropped without any effect.
     */
    private var errorHandler: ((OneSDKError) -> Unit)? = null

    private var failureHandler: ((OneAPIError) -> Unit)? = null

    private var successHandler: ((OneResponse) -> Unit)? = null

    /**
     * Sets the error handler.
     *
     * @param errorHandler The new error handler.
     */
    fun onError(errorHandler: ((OneSDKError) -> Unit)) {
        // Replaces any earlier error handler, because only one handler per kind is kept.
        this.errorHandler = errorHandler
    }

    /**
     * Sets the failure handler.
     *
     * @param failureHandler The new failure handler.
     */
    fun onFailure(failureHandler: ((OneAPIError) -> Unit)) {
        this.failureHandler = failureHandler
    }

    /**
     * Sets the success handler.
     *
     * @param successHandler The new success handler.
     */
    fun onSuccess(successHandler: ((OneResponse) -> Unit)) {
        this.successHandler = successHandler
    }

    override fun onError(error: OneSDKError) {
        // Does nothing when no error handler has been set.
        errorHandler?.invoke(error)
    }

    override fun onFailure(error: OneAPIError) {
        failureHandler?.invoke(error)
    }

    override fun onSuccess(response: OneResponse) {
        successHandler?.invoke(response)
    }
}
