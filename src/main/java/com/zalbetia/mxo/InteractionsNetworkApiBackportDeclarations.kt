@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import com.zalbetia.mxo.interactions.MXOInteractionRequest
import com.zalbetia.mxo.interactions.MXOInteractionResponse
import com.zalbetia.mxo.interactions.MXOResponseCodeRequest
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interactions.toMxoSdkError
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction
import java.util.concurrent.ExecutionException
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

// Cancels the job once the future completes, passing on the cause if it completed exceptionally.
private fun setupCancellation(job: Job, future: CompletableFuture<*>) {
  // This also runs when a Java caller cancels the future, so that cancellation reaches the
  // coroutine. On normal completion the job has already finished, so cancel does nothing.
  future.whenComplete { _, exception ->
    val cancellation = exception?.let {
      it as? CancellationException ?: CancellationException(
        "CompletableFuture was completed exceptionally",
        it
      )
    }

    job.cancel(cancellation)
  }
}

private fun <T> Deferred<T>.asCompletableFuture() = CompletableFuture<T>().apply {
  val deferred = this@asCompletableFuture

  // The future-to-job link is set up before the completion handler, so a cancel from either side
  // is passed to the other.
  setupCancellation(deferred, this)

  deferred.invokeOnCompletion {
    try {
      // getCompleted rethrows the deferred's failure or cancellation, which then completes this
      // future exceptionally instead of with a value.
      complete(deferred.getCompleted())
    } catch (exception: Throwable) {
      completeExceptionally(exception)
    }
  }
}

/**
 * A helper trampoline that does not throw if the request specified is
 * `null` unless [throwErrors] is `true`. It instead logs the error and
 * returns a `Future` completed with `null`.
 */
@JvmName("sendInteractionLegacySupport")
@JvmOverloads
@Throws(ExecutionException::class)
fun mxoSendInteractionLegacySupport(throwErrors: Boolean = false, request: MXOInteractionRequest?): CompletableFuture<MXOInteractionResponse?> {
  var future: CompletableFuture<MXOInteractionResponse?>? = null

  try {
    // require throws IllegalArgumentException, which falls to the Throwable branch: it is logged
    // as an error, and the caller gets a null-completed future unless throwErrors is set.
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    when (request) {
      null -> {
        if (throwErrors) {
          // This is thrown inside the try, so a catch below logs it before rethrowing.
          throw SystemCodeInteraction.ERROR_INTERACTION_REQUEST_IS_NULL.toMxoSdkError()
        }
        else {
          // Falls back to Logger.Companion when the service locator is not set up or holds no
          // logger.
          val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
          logger.log(SystemCodeInteraction.ERROR_INTERACTION_REQUEST_IS_NULL)

          future = CompletableFuture.completedFuture(null)
        }
      }
      else -> {
        future = javaCoroutineScope
          .async {
            // Failures inside the coroutine never reach the catches here. They complete the future
            // exceptionally, so get() surfaces them wrapped in ExecutionException.
            mxoSendInteraction(throwErrors, request)
          }.asCompletableFuture()
      }
    }
  }
  catch (exception: MXOException) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
    logger.log(exception)

    if (throwErrors) {
      throw exception
    }
  }
  catch (exception: Throwable) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
    logger.error(exception)

    if (throwErrors) {
      throw exception
    }
  }

  // future is still null only when an exception was caught and swallowed, so callers never receive
  // a null future.
  return future ?: CompletableFuture.completedFuture(null)
}

/**
 * A helper trampoline that does not throw if the request specified is
 * `null` unless [throwErrors] is `true`. It instead logs the error and
 * returns a `Future` completed with `null`.
 *
 * @param throwErrors specifying whether to throw or not throw. A value of
 *   `true` means throw, `false` means not to throw. The default is `false`
 *   to not throw.
 *
 * @param request value specifying the response code details to be sent to
 *   the server or `null` to specify there is no response code details.
 *
 * @return a `CompletableFuture` of the sent response, or one completed with
 *   `null` if there was an error processing the request. If `true` is
 *   specified for `throwErrors` and the request specifies `null`, no
 *   interaction will be sent and a [MXOException] is thrown synchronously.
 *
 * @throws [MXOException] containing a specific error. By default, the errors
 *   are logged and only thrown if `throwErrors` is `true`.
 */
@JvmName("sendInteractionResponseCodeLegacySupport")
@JvmOverloads
@Throws(ExecutionException::class)
fun mxoSendInteractionResponseCodeLegacySupport(throwErrors: Boolean = false, request: MXOResponseCodeRequest?): CompletableFuture<MXOInteractionResponse?> {
  var future: CompletableFuture<MXOInteractionResponse?>? = null

  try {
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    when (request) {
      null -> {
        if (throwErrors) {
          // Here a null request reports ERROR_INVALID_CODE_REQUEST rather than
          // ERROR_INTERACTION_REQUEST_IS_NULL.
          throw SystemCodeInteraction.ERROR_INVALID_CODE_REQUEST.toMxoSdkError()
        }
        else {
          val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
          logger.log(SystemCodeInteraction.ERROR_INVALID_CODE_REQUEST)

          future = CompletableFuture.completedFuture(null)
        }
      }
      else -> {
        future = javaCoroutineScope
          .async {
            mxoSendInteractionResponseCode(throwErrors, request)
          }.asCompletableFuture()
      }
    }
  }
  catch (exception: MXOException) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
    logger.log(exception)

    if (throwErrors) {
      throw exception
    }
  }
  catch (exception: Throwable) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
    logger.error(exception)

    if (throwErrors) {
      throw exception
    }
  }

  return future ?: CompletableFuture.completedFuture(null)
}

/**
 * Same contract as mxoSendInteractionLegacySupport, but it sends properties through
 * mxoSendProperties and stays silent on a null request when throwErrors is false.
 */
@JvmName("sendPropertiesLegacySupport")
@JvmOverloads
@Throws(ExecutionException::class)
fun mxoSendPropertiesLegacySupport(throwErrors: Boolean = false, request: MXOInteractionRequest?): CompletableFuture<MXOInteractionResponse?> {
  var future: CompletableFuture<MXOInteractionResponse?>? = null

  try {
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    when (request) {
      null -> {
        if (throwErrors) {
          throw SystemCodeInteraction.ERROR_INTERACTION_REQUEST_IS_NULL.toMxoSdkError()
        }
        else {
          // Unlike [mxoSendInteractionLegacySupport], this does _not_ log the error.
          future = CompletableFuture.completedFuture(null)
        }
      }
      else -> {
        future = javaCoroutineScope
          .async {
            mxoSendProperties(throwErrors, request)
          }.asCompletableFuture()
      }
    }
  }
  catch (exception: MXOException) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
    logger.log(exception)

    if (throwErrors) {
      throw exception
    }
  }
  catch (exception: Throwable) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
    logger.error(exception)

    if (throwErrors) {
      throw exception
    }
  }

  return future ?: CompletableFuture.completedFuture(null)
}
