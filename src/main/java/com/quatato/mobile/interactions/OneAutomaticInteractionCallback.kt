package com.quatato.mobile.interactions

import com.quatato.mobile.responsetypes.OneAPIError
import com.quatato.mobile.responsetypes.OneResponse
import com.quatato.mobile.responsetypes.OneSDKError

/**
 * A callback handler for 'Automatic' interactions in Quatato OneAudience.
 */
public class OneAutomaticInteractionCallback : OneCallback {
    /**
     * Each handler stays null until its registration method is called; a later registration
     * replaces the earlier one, so there is one handler per outcome.
     */
    private var successHandler: ((OneResponse) -> Unit)? = null
    private var failureHandler: ((OneAPIError) -> Unit)? = null
    private var errorHandler: ((OneSDKError) -> Unit)? = null


    // -------------------------------------------------------------------------
    // MARK: - Provide Callback Handlers
    // -------------------------------------------------------------------------

    /**
     * A callback method to be invoked when the API response was `successful`.
     *
     * @param successHandler A closure that handles the provided `success` response.
     */
    public fun onSuccess(successHandler: (OneResponse) -> Unit) {
        // Calling this again overwrites the previous handler rather than adding a second one.
        this.successHandler = successHandler
    }

    /**
     * A callback method to be invoked when the API response was `failed`.
     *
     * @param failureHandler A closure that handles the provided `failure` response.
     */
    public fun onFailure(failureHandler: (OneAPIError) -> Unit) {
        this.failureHandler = failureHandler
    }

    /**
     * A callback method to be invoked when an SDK `error` occurred.
     *
     * @param errorHandler A closure that handles the provided `error` response.
     */
    public fun onError(errorHandler: (OneSDKError) -> Unit) {
        this.errorHandler = errorHandler
    }


    // -------------------------------------------------------------------------
    // MARK: - Interaction Callback
    // -------------------------------------------------------------------------

    /**
     * @suppress
     */
    override fun onSuccess(response: OneResponse) {
        // With no handler registered, the response is dropped without any error.
        this.successHandler?.invoke(response)
    }

    /**
     * @suppress
     */
    override fun onFailure(error: OneAPIError) {
        // Nothing happens here unless onFailure was given a handler first.
        this.failureHandler?.invoke(error)
    }

    /**
     * @suppress
     */
    override fun onError(error: OneSDKError) {
        // A missing error handler means SDK errors are not reported anywhere.
        this.errorHandler?.invoke(error)
    }
}
