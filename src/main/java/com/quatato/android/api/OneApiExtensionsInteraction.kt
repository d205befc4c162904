@file:JvmName("OneApiExtensions")
@file:JvmMultifileClass

package com.quatato.android.api

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.quatato.One
import com.quatato.OneInternalProvider
import com.quatato.android.api.interactions.OneAutomaticInteractionCallback
import com.quatato.android.api.interactions.OneAutomaticInteractionExclusion
import com.quatato.android.api.interactions.OneCallback
import com.quatato.android.api.interactions.OneInteractionPath
import com.quatato.android.api.interactions.OneInteractionPathAssignment
import com.quatato.android.api.interactions.OneRequest
import com.quatato.android.api.interactions.OneResponseCodeRequest
import com.quatato.android.api.responsetypes.OneAPIError
import com.quatato.android.api.responsetypes.OneResponse
import com.quatato.android.api.responsetypes.OneSDKError
import com.quatato.android.domain.systemcodes.InteractionsApiCode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.URI
import java.net.URL

/**
 * Sends a [OneRequest] for an interaction using a builder.
 *
 * @param throwErrors whether SDK and API errors are thrown instead of being logged.
 * @param initializer the configuration block for building the [OneRequest].
 * @return The interaction server response, or null on an error when [throwErrors] is false (default).
 * @throws OneSDKError If [throwErrors] is true and an SDK error occurs.
 * @throws OneAPIError If [throwErrors] is true and an API error occurs.
 * @see oneResponseCodeRequest
 * @see OneRequest.Builder
 */
suspend fun oneSendInteraction(throwErrors: Boolean = false, initializer: OneRequest.Builder.() -> Unit): OneResponse? {
    // The request is built inside this block, so an exception from the initializer or build()
    // propagates out of this call whatever throwErrors says. No cancellation handler is
    // registered, so cancelling the caller only stops the wait.
    return suspendCancellableCoroutine { continuation ->
        One.sendInteraction(oneRequest(initializer)).enqueue(object: OneCallback {
            override fun onError(error: OneSDKError) {
                // A cancelled or already resumed continuation must not be resumed again. Once the
                // caller is gone, late or repeated callbacks are dropped here, and nothing is
                // logged for them.
                when (continuation.isActive) {
                    true -> {
                        when (throwErrors) {
                            true -> continuation.resumeWithException(error)
                            false -> {
                                // Only the code is logged, not the error itself. Callers using the
                                // default throwErrors = false get null and cannot tell an SDK
                                // error from an API error.
                                OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_INTERACTION_IGNORED_SDK_ERROR)
                                continuation.resume(null)
                            }
                        }
                    }
                    else -> return
                }
            }

            // API failures follow the same rules as onError, with their own log code.
            override fun onFailure(error: OneAPIError) {
                when (continuation.isActive) {
                    true -> {
                        when (throwErrors) {
                            true -> continuation.resumeWithException(error)
                            false -> {
                                OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_INTERACTION_IGNORED_API_ERROR)
                                continuation.resume(null)
                            }
                        }
                    }
                    else -> return
                }
            }

            // Only the first callback to arrive while the coroutine is active decides the result.
            override fun onSuccess(response: OneResponse) {
                when (continuation.isActive) {
                    true -> continuation.resume(response)
                    else -> return
                }
            }
        })
    }
}

/**
 * Sends a [OneRequest] for properties using a builder.
 *
 * @param throwErrors whether SDK and API errors are thrown instead of being logged.
 * @param initializer the configuration block for building the [OneRequest].
 * @return The server response, or null on an error when [throwErrors] is false (default).
 * @throws OneSDKError If [throwErrors] is true and an SDK error occurs.
 * @throws OneAPIError If [throwErrors] is true and an API error occurs.
 * @see oneSendResponseCode
 * @see oneSendInteraction
 * @see OneRequest.Builder
 */
suspend fun oneSendProperties(
    throwErrors: Boolean = false,
    initializer: OneRequest.Builder.() -> Unit
): OneResponse? = suspendCancellableCoroutine { continuation ->
    One.sendProperties(oneRequest(initializer)).enqueue(object: OneCallback {
        // Same resume rules as oneSendInteraction: drop when inactive, throw or log-and-null
        // depending on throwErrors.
        override fun onError(error: OneSDKError) {
            when (continuation.isActive) {
                true -> {
                    when (throwErrors) {
                        true -> continuation.resumeWithException(error)
                        false -> {
                            // Property-specific codes let logged errors from this call be told
                            // apart from interaction errors.
                            OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_PROPERTIES_IGNORED_SDK_ERROR)
                            continuation.resume(null)
                        }
                    }
                }
                else -> return
            }
        }

        override fun onFailure(error: OneAPIError) {
            when (continuation.isActive) {
                true -> {
                    when (throwErrors) {
                        true -> continuation.resumeWithException(error)
                        false -> {
                            OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_PROPERTIES_IGNORED_API_ERROR)
                            continuation.resume(null)
                        }
                    }
                }
                else -> return
            }
        }

        override fun onSuccess(response: OneResponse) {
            when (continuation.isActive) {
                true -> continuation.resume(response)
                else -> return
            }
        }
    })
}

/**
 * Sends a [OneResponseCodeRequest] for an interaction using a builder.
 *
 * @param throwErrors whether SDK and API errors are thrown instead of being logged.
 * @param initializer the configuration block for building the [OneResponseCodeRequest].
 * @return The interaction server response, or null on an error when [throwErrors] is false (default).
 * @throws OneSDKError If [throwErrors] is true and an SDK error occurs.
 * @throws OneAPIError If [throwErrors] is true and an API error occurs.
 * @see oneSendInteraction
 * @see OneResponseCodeRequest.Builder
 */
suspend fun oneSendResponseCode(
    throwErrors: Boolean = false,
    initializer: OneResponseCodeRequest.Builder.() -> Unit
): OneResponse? = suspendCancellableCoroutine { continuation ->
    One.sendResponseCode(oneResponseCodeRequest(initializer)).enqueue(object: OneCallback {
        // Same resume rules as oneSendInteraction, using the response-code request builder.
        override fun onError(error: OneSDKError) {
            when (continuation.isActive) {
                true -> {
                    when (throwErrors) {
                        true -> continuation.resumeWithException(error)
                        false -> {
                            OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_RESPONSE_CODE_IGNORED_SDK_ERROR)
                            continuation.resume(null)
                        }
                    }
                }
                else -> return
            }
        }

        override fun onFailure(error: OneAPIError) {
            when (continuation.isActive) {
                true -> {
                    when (throwErrors) {
                        true -> continuation.resumeWithException(error)
                        false -> {
                            OneInternalProvider.getLogger().log(InteractionsApiCode.SEND_RESPONSE_CODE_IGNORED_API_ERROR)
                            continuation.resume(null)
                        }
                    }
                }
                else -> return
            }
        }

        override fun onSuccess(response: OneResponse) {
            when (continuation.isActive) {
                true -> continuation.resume(response)
                else -> return
            }
        }
    })
}

/**
 * Processes a [OneResponse] from an interaction. Does nothing when the receiver is null.
 *
 * @receiver The [OneResponse] to process.
 * @return [Unit], or null when the receiver is null.
 * @see oneSendInteraction
 * @see oneSendResponseCode
 */
fun OneResponse?.process(): Unit? {
    // Returning Unit? rather than Unit lets callers branch on a null response, for example with ?:
    // after process().
    this ?: return null
    One.processResponse(this)
    return Unit
}

/**
 * Removes any previously set automatic interaction callback of the activity. Does nothing when the receiver is null.
 *
 * @receiver The [Activity] in which to remove the callbacks.
 * @see setAutomaticInteractionCallback
 * @see removeAutomaticInteractionCallback
 */
fun Activity?.removeAutomaticInteractionCallback() {
    this ?: return
    One.removeAutomaticInteractionCallback(this)
}

/**
 * Removes any previously set automatic interaction callback of the fragment. Does nothing when the receiver is null.
 *
 * @receiver The [Fragment] in which to remove the callbacks.
 * @see setAutomaticInteractionCallback
 * @see removeAutomaticInteractionCallback
 */
fun Fragment?.removeAutomaticInteractionCallback() {
    this ?: return
    One.removeAutomaticInteractionCallback(this)
}

/**
 * Sets an automatic interaction callback to the activity. Does nothing when the receiver is null.
 *
 * @receiver The [Activity] in which to register the callbacks.
 * @param init The automatic interaction callback with which to configure.
 * @see setAutomaticInteractionCallback
 * @see removeAutomaticInteractionCallback
 * @see OneAutomaticInteractionCallback
 */
fun Activity?.setAutomaticInteractionCallback(init: OneAutomaticInteractionCallback.() -> Unit) {
    this ?: return
    // A new callback object is created and configured on every call, and it is registered even
    // when init sets nothing.
    One.setAutomaticInteractionCallback(this, OneAutomaticInteractionCallback().apply(init))
}

/**
 * Sets an automatic interaction callback to the fragment. Does nothing when the receiver is null.
 *
 * @receiver The [Fragment] in which to register the callbacks.
 * @param init The automatic interaction callback with which to configure.
 * @see setAutomaticInteractionCallback
 * @see removeAutomaticInteractionCallback
 * @see OneAutomaticInteractionCallback
 */
fun Fragment?.setAutomaticInteractionCallback(init: OneAutomaticInteractionCallback.() -> Unit) {
    this ?: return
    One.setAutomaticInteractionCallback(this, OneAutomaticInteractionCallback().apply(init))
}

/**
 * Assigns an interaction path to the [View]. Does nothing when the receiver is null.
 *
 * @param oneInteractionPath The [OneInteractionPath] to assign to the [View].
 * @see OneInteractionPathAssignment
 */
fun View?.assignInteractionPath(oneInteractionPath: OneInteractionPath) {
    this ?: return
    // this@assignInteractionPath is needed because a bare this inside the builder block refers to
    // the builder, not the View.
    One.assignInteractionPath(oneInteractionPathAssignment { setView(this@assignInteractionPath); setInteractionPath(oneInteractionPath) })
}

/**
 * Excludes the [View] from performing automatic interactions. Use this to exempt this [View] from Auto Interaction.
 *
 * @receiver The [View] to exempt from Auto Interaction
 * @see OneAutomaticInteractionExclusion
 */
fun View?.excludeAutomaticInteraction() {
    this ?: return
    // Qualified this for the same reason: inside the block, this is the builder.
    One.excludeAutomaticInteraction(oneAutomaticInteractionExclusion { setView(this@excludeAutomaticInteraction) })
}

/**
 * Sends an interaction for an outbound [URI]. Does nothing when the receiver is null.
 *
 * @receiver The [URI] of the outbound link
 * @see URI
 */
fun URI?.sendInteractionForOutboundLink() {
    this ?: return
    // Unlike the Uri overload, exceptions from One here reach the caller.
    One.sendInteractionForOutboundLink(this)
}

/**
 * Sends an interaction for an outbound [URL]. Does nothing when the receiver is null.
 *
 * @receiver The [URL] of the outbound link
 * @see URL
 */
fun URL?.sendInteractionForOutboundLink() {
    this ?: return
    // Exceptions from One reach the caller, as in the URI overload.
    One.sendInteractionForOutboundLink(this)
}

/**
 * Sends an interaction for an outbound [Uri]. Does nothing when the receiver is null;
 * any exception raised while sending is logged and ignored.
 *
 * @receiver The [Uri] of the outbound link
 * @see Uri
 */
fun Uri?.sendInteractionForOutboundLink() {
    this ?: return

    try {
        // Only this overload catches. A Uri string that java.net.URI rejects, or any error from
        // One, is logged instead of thrown.
        One.sendInteractionForOutboundLink(URI(this.toString()))
    } catch (e: Exception) {
        OneInternalProvider.getLogger().error(e)
    }
}

/**
 * Removes a current automatic interaction callback associated with the interaction path, if any.
 *
 * @param oneInteractionPath The [OneInteractionPath] to query for any registered callback.
 * @see OneInteractionPath
 * @see oneSetAutomaticInteractionCallback
 * @see assignInteractionPath
 */
fun oneRemoveAutomaticInteractionCallback(oneInteractionPath: OneInteractionPath) {
    One.removeAutomaticInteractionCallback(oneInteractionPath)
}

/**
 * Sets an automatic interaction callback for the given interaction path.
 *
 * @param oneInteractionPath The [OneInteractionPath] with which to associate the callback
 * @param init The builder to modify and associate with the given interaction path
 * @see assignInteractionPath
 * @see oneRemoveAutomaticInteractionCallback
 */
fun oneSetAutomaticInteractionCallback(oneInteractionPath: OneInteractionPath, init: OneAutomaticInteractionCallback.() -> Unit) {
    One.setAutomaticInteractionCallback(oneInteractionPath, OneAutomaticInteractionCallback().apply(init))
}

// BUILDERS

/**
 * Generates a [OneRequest] using the builder syntax.
 */
fun oneRequest(initializer: OneRequest.Builder.() -> Unit): OneRequest {
    // The initializer runs on a fresh Builder each call, so no state is shared between requests.
    return OneRequest.Builder().apply(initializer).build()
}

/**
 * Generates a [OneResponseCodeRequest] using the builder syntax.
 *
 * @see oneSendResponseCode
 */
fun oneResponseCodeRequest(initializer: OneResponseCodeRequest.Builder.() -> Unit): OneResponseCodeRequest {
    return OneResponseCodeRequest.Builder().apply(initializer).build()
}

/**
 * Generates a [OneAutomaticInteractionExclusion] using the builder syntax.
 *
 * @see excludeAutomaticInteraction
 */
fun oneAutomaticInteractionExclusion(initializer: OneAutomaticInteractionExclusion.Builder.() -> Unit): OneAutomaticInteractionExclusion {
    return OneAutomaticInteractionExclusion.Builder().apply(initializer).build()
}

/**
 * Generates a [OneInteractionPathAssignment] using the builder syntax.
 *
 * @see assignInteractionPath
 */
fun oneInteractionPathAssignment(initializer: OneInteractionPathAssignment.Builder.() -> Unit): OneInteractionPathAssignment {
    return OneInteractionPathAssignment.Builder().apply(initializer).build()
}
