package com.quatato.mobile

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.mobile.interactions.OneRequest
import com.quatato.mobile.interactions.OneResponseCodeRequest
import com.quatato.mobile.responsetypes.OneResponse
import java.util.concurrent.ExecutionException
import java9.util.concurrent.CompletableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * Wraps the deferred result into a [CompletableFuture]. Completing the future first cancels this job.
 */
private fun <T> Deferred<T>.asCompletableFuture(): CompletableFuture<T> {
    val future = CompletableFuture<T>()
    // Completing the future from either side cancels the job. Once the job has already finished,
    // that cancel has no effect.
    setupCancellation(future)
    invokeOnCompletion {
        try {
            // getCompleted rethrows the job's failure or cancellation, which becomes the future's
            // exceptional result.
            future.complete(getCompleted())
        } catch (t: Throwable) {
            future.completeExceptionally(t)
        }
    }
    return future
}

/**
 * Cancels this job once [future] is completed, passing on the failure cause if there is one.
 */
private fun Job.setupCancellation(future: CompletableFuture<*>) {
    future.whenComplete { _, exception ->
        cancel(exception?.let {
            // cancel accepts only a CancellationException, so other causes are wrapped. A normal
            // completion passes null.
            it as? CancellationException ?: CancellationException("CompletableFuture was completed exceptionally", it)
        })
    }
}

/**
 * Notify the server backend that a new Custom Event interaction has happened.
 * The result of this call will be returned as a [CompletableFuture] which wraps a [OneResponse]
 * from the server or sets an error.
 *
 * The returned future should be used to know when the task ends its execution or to access
 * the returned data.
 *
 * Example:
 * ```java
 * CompletableFuture<OneResponse> oneFuture = One.sendInteractionLegacySupport(null);
 * oneFuture.thenAccept(data -> { ... do something ... });
 * ```
 *
 * | *Throws* & *Recoverable* | *Message Args* |
 * |--- |--- |
 * | [InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL] *function parameter* | `-` |
 *
 * @param request [OneRequest] The data object containing *arguments*, like custom or System parameters
 *                             to be taken into account by the server.
 *
 * @return The async operation result wrapping a [OneResponse] when the request is finished.
 */
@Throws(ExecutionException::class)
public fun sendInteractionLegacySupport(
    request: OneRequest?
): CompletableFuture<OneResponse?> {
    // Delegates with throwErrors off, so a null request or a synchronous failure yields a future
    // completed with null instead of an exception.
    return sendInteractionLegacySupport(throwErrors = false, request)
}

/**
 * Notify the server backend that a new custom event interaction has happened.
 * The result of this call will be returned as a [CompletableFuture] which wraps a [OneResponse]
 * from the server or sets an error.
 *
 * The returned future should be used to know when the task ends its execution or to access
 * the returned data.
 *
 * Example:
 * ```java
 * CompletableFuture<OneResponse> oneFuture = One.sendInteractionLegacySupport(true, null);
 * oneFuture.thenAccept(data -> { ... do something ... });
 * ```
 *
 * | *Throws* & *Recoverable* | *Message Args* |
 * |--- |--- |
 * | [InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL] *function parameter* | `-` |
 *
 * @param throwErrors Set to true if you want to receive recoverable exceptions.
 * @param request [OneRequest] The data object containing *arguments*, like custom or System parameters
 *                             to be taken into account by the server.
 *
 * @return The async operation result wrapping a [OneResponse] when the request is finished.
 */
@Throws(ExecutionException::class)
public fun sendInteractionLegacySupport(
    throwErrors: Boolean = false,
    request: OneRequest?
): CompletableFuture<OneResponse?> {
    // Stays null when the SDK is disabled or an error is swallowed. The return below turns that
    // into a future already completed with null.
    var java9CompletableFuture: CompletableFuture<OneResponse?>? = null

    try {
        if (!OneInternalProvider.sdkDisabled) {
            // With throwErrors a null request throws. Otherwise it is logged and answered with a
            // completed null future.
            if (throwErrors && request == null)
                throw InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL.toOneSdkError()

            java9CompletableFuture = when {
                request == null -> {
                    OneInternalProvider.logger.log(InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL)
                    CompletableFuture.completedFuture<OneResponse?>(null)
                }
                else -> javaCoroutineScope.async<OneResponse?> {
                    // Failures inside the coroutine never reach the catch below. They complete the
                    // returned future exceptionally.
                    oneSendInteraction(throwErrors, request)
                }.asCompletableFuture()
            }
        } else {
            OneInternalProvider.logger .error {
                "${SdkMessageCodes.GUARD_SDK_DISABLED}"
            }
        }
    } catch (sdkError: Throwable) {
        // This also catches the null-request error thrown above, so it is logged before being
        // rethrown.
        OneInternalProvider.logger.error(sdkError)

        if (throwErrors)
            throw sdkError

    }

    // Callers always receive a future, never null.
    return java9CompletableFuture ?: CompletableFuture.completedFuture(null)
}

/**
 * Use this method to send the properties contained in the request.
 *
 * | *Throws* & *Recoverable* | *Message Args* |
 * |--- |--- |
 * | [InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL] *(as not recoverable error)*| `-` |
 *
 * @param request The [OneRequest] to be sent to the server.
 *
 * @return The async operation result wrapping a [OneResponse] when the request is finished.
 */
@Throws(ExecutionException::class)
public fun sendPropertiesLegacySupport(
    request: OneRequest?
): CompletableFuture<OneResponse?> {
    return sendPropertiesLegacySupport(throwErrors = false, request)
}

/**
 * Use this method to send the properties contained in the request.
 *
 * | *Throws* & *Recoverable* | *Message Args* |
 * |--- |--- |
 * | [InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL] *(as not recoverable error)*| `-` |
 *
 * @param throwErrors Set to true if you want to receive recoverable exceptions.
 * @param request The [OneRequest] to be sent to the server.
 *
 * @return The async operation result wrapping a [OneResponse] when the request is finished.
 */
@Throws(ExecutionException::class)
public fun sendPropertiesLegacySupport(
    throwErrors: Boolean = false,
    request: OneRequest?
): CompletableFuture<OneResponse?> {
    var response: CompletableFuture<OneResponse?>? = null
    try {
        if (!OneInternalProvider.sdkDisabled) {
            if (throwErrors && request == null)
                throw InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL.toOneSdkError()

            response = when {
                // Unlike the other sends, a null request here returns a completed null future
                // without any log entry.
                request == null -> CompletableFuture.completedFuture<OneResponse?>(null)
                else -> javaCoroutineScope
                    .async<OneResponse?> {
                        oneSendProperties(
                            throwErrors,
                            request
                        )
                    }
                    .asCompletableFuture()
            }
        } else OneInternalProvider.logger .error { "${SdkMessageCodes.GUARD_SDK_DISABLED}" }
    } catch (sdkError: Throwable) {
        OneInternalProvider.logger .error( sdkError)

        if (throwErrors)
            throw sdkError

    }

    return response ?: CompletableFuture.completedFuture(null)
}

/**
 * Use this method to send a response code request.
 *
 * | *Throws* & *Recoverable* | *Message Args* |
 * |--- |--- |
 * | [InteractionCode.ERROR_INVALID_CODE_REQUEST] *(as not recoverable error)*| `-` |
 * | [InteractionCode.ERROR_INVALID_CODE_REQUEST] | `-` |
 *
 * @param request [OneResponseCodeRequest] The data object describing the code to send.
 *
 * @return The async operation result wrapping a [OneResponse] when the request is finished.
 */
@Throws(ExecutionException::class)
public fun sendResponseCodeLegacySupport(
    request: OneResponseCodeRequest?
): CompletableFuture<OneResponse?> {
    return sendResponseCodeLegacySupport(throwErrors = false, request)
}

/**
 * Use this method to send a response code request.
 *
 * | *Throws* & *Recoverable* | *Message Args* |
 * |--- |--- |
 * | [InteractionCode.ERROR_INVALID_CODE_REQUEST] *(as not recoverable error)*| `-` |
 * | [InteractionCode.ERROR_INVALID_CODE_REQUEST] | `-` |
 *
 * @param throwErrors Set to true if you want to receive recoverable exceptions.
 * @param request [OneResponseCodeRequest] The data object describing the code to send.
 *
 * @return The async operation result wrapping a [OneResponse] when the request is finished.
 */
@Throws(ExecutionException::class)
public fun sendResponseCodeLegacySupport(
    throwErrors: Boolean = false,
    request: OneResponseCodeRequest?
): CompletableFuture<OneResponse?> {
    var response: CompletableFuture<OneResponse?>? = null
    try {
        if (!OneInternalProvider.sdkDisabled) {
            if (throwErrors && request == null)
                // A null request is reported with ERROR_INVALID_CODE_REQUEST, not the
                // request-is-null code.
                throw InteractionCode.ERROR_INVALID_CODE_REQUEST.toOneSdkError()

            response = when {
                request == null -> {
                    OneInternalProvider.logger.log(InteractionCode.ERROR_INVALID_CODE_REQUEST)
                    CompletableFuture.completedFuture<OneResponse?>(null)
                }
                else -> javaCoroutineScope
                    .async<OneResponse?> {
                        // throwErrors is passed through, so the suspending call decides whether to
                        // raise. Anything it raises fails the future.
                        oneSendResponseCode(
                            throwErrors,
                            request
                        )
                    }
                    .asCompletableFuture()
            }
        } else OneInternalProvider.logger .error { "${SdkMessageCodes.GUARD_SDK_DISABLED}" }
    } catch (sdkError: Throwable) {
        OneInternalProvider.logger .error( sdkError)

        if (throwErrors)
            throw sdkError

    }

    return response ?: CompletableFuture.completedFuture(null)
}
