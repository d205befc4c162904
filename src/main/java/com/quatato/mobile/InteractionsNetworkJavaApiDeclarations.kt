@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.mobile.interactions.OneRequest
import com.quatato.mobile.interactions.OneResponseCodeRequest
import com.quatato.mobile.responsetypes.OneResponse
import com.quatato.sdk.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.future.asCompletableFuture
import kotlinx.coroutines.plus
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

/**
 * SupervisorJob keeps one failed send from cancelling this shared scope, so later sends can still
 * start on it. The scope is created on first use and runs on the IO dispatcher.
 */
internal val javaCoroutineScope by lazy {
  CoroutineScope(
    OneInternalProvider.coroutineDispatchers.io
  ).plus(SupervisorJob())
}
/**
 * Sends a request to the Quatato Engage Agile platform.
 *
 * @param throwErrors if true, the call to this function will throw a custom exception containing
 * the error code. This value is false by default and may be omitted.
 * @param request to send to the Quatato Engage Agile platform.
 *
 * @return [CompletableFuture] of type [OneResponse] containing the result of the request. May be null.
 */
@JvmOverloads
@Throws(ExecutionException::class)
fun sendInteraction(
  throwErrors: Boolean = false,
  request: OneRequest?
): CompletableFuture<OneResponse> {
  // A null from the disabled branch or the catch falls through to the elvis and becomes a future
  // already completed with null. Java callers never receive a null future.
  return try {
    if (!OneInternalProvider.sdkDisabled) {
      when {
        // This throw is caught below, logged, and rethrown, because throwErrors is true.
        throwErrors && request == null -> throw toOneSdkError(InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL)
        request == null -> {
          OneInternalProvider.logger.log(InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL)
          CompletableFuture.completedFuture(null)
        }
        else -> {
          // async starts at once. A failure inside oneSendInteraction does not reach the catch
          // below. It completes the future exceptionally, and get() then throws
          // ExecutionException.
          javaCoroutineScope.async {
            oneSendInteraction(
              throwErrors,
              request
            )
          }.asCompletableFuture()
        }
      }
    } else {
      // A disabled SDK sends nothing. The null becomes a completed null future through the elvis.
      OneInternalProvider.logger.error(denominator = guardSdkDisabled)
      null
    }
  } catch (t: Throwable) {
    OneInternalProvider.logger.error(t)
    // The error is rethrown only when throwErrors is true. Otherwise it is logged and turned into
    // a completed null future.
    if (throwErrors) {
      throw t
    }
    null
  } ?: CompletableFuture.completedFuture(null)
}
/**
 * Sends an agent or account property to the Quatato Engage Agile platform.
 *
 * @param throwErrors if true, the call to this function will throw a custom exception containing
 * the error code. This value is false by default and may be omitted.
 * @param request to send to the Quatato Engage Agile platform.
 *
 * @return [CompletableFuture] of type [OneResponse] containing the result of the request. May be null.
 */
@JvmOverloads
@Throws(ExecutionException::class)
fun sendProperties(
  throwErrors: Boolean = false,
  request: OneRequest?
): CompletableFuture<OneResponse> {
  return try {
    if (!OneInternalProvider.sdkDisabled) {
      when {
        throwErrors && request == null -> throw toOneSdkError(InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL)
        request == null -> {
          OneInternalProvider.logger.log(InteractionCode.ERROR_INTERACTION_REQUEST_IS_NULL)
          CompletableFuture.completedFuture(null)
        }
        else -> {
          javaCoroutineScope.async {
            oneSendProperties(
              throwErrors,
              request
            )
          }.asCompletableFuture()
        }
      }
    } else {
      OneInternalProvider.logger.error(denominator = guardSdkDisabled)
      null
    }
  } catch (t: Throwable) {
    OneInternalProvider.logger.error(t)
    if (throwErrors) {
      throw t
    }
    null
  } ?: CompletableFuture.completedFuture(null)
}
/**
 * Sends a response code to the Quatato Engage Agile platform.
 *
 * @param throwErrors if true, the call to this function will throw a custom exception containing
 * the error code. This value is false by default and may be omitted.
 * @param request to send to the Quatato Engage Agile platform.
 *
 * @return [CompletableFuture] of type [OneResponse] containing the result of the request. May be null.
 */
@JvmOverloads
@Throws(ExecutionException::class)
fun sendResponseCode(
  throwErrors: Boolean = false,
  request: OneResponseCodeRequest?
): CompletableFuture<OneResponse> {
  return try {
    if (!OneInternalProvider.sdkDisabled) {
      when {
        // A null response-code request reports ERROR_INVALID_CODE_REQUEST, not the null-request
        // code used by the other two senders.
        throwErrors && request == null -> throw toOneSdkError(InteractionCode.ERROR_INVALID_CODE_REQUEST)
        request == null -> {
          OneInternalProvider.logger.log(InteractionCode.ERROR_INVALID_CODE_REQUEST)
          CompletableFuture.completedFuture(null)
        }
        else -> {
          javaCoroutineScope.async {
            oneSendResponseCode(
              throwErrors,
              request
            )
          }.asCompletableFuture()
        }
      }
    } else {
      OneInternalProvider.logger.error(denominator = guardSdkDisabled)
      null
    }
  } catch (t: Throwable) {
    OneInternalProvider.logger.error(t)
    if (throwErrors) {
      throw t
    }
    null
  } ?: CompletableFuture.completedFuture(null)
}
