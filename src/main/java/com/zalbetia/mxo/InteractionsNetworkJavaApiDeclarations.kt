@file:JvmMultifileClass
@file:JvmName("ZalbetiaMXO")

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
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.plus
import kotlinx.coroutines.future.asCompletableFuture

/**
 * A [CoroutineScope] that wraps the configured IO dispatcher, falling back to [Dispatchers.IO].
 */
internal val javaCoroutineScope: CoroutineScope by lazy {
  val ioDispatcher =
    ServiceLocator.instance
      ?.let {
        // If the locator has no dispatchers registered, or holds another type, the
        // CoroutineDispatchers companion's io is used instead.
        it.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
          ?: CoroutineDispatchers
      }
      ?.io
      // In some cases, the context that contains the dispatcher might be present but not contain a
      // dispatcher for a given type.
      ?: Dispatchers.IO

  // SupervisorJob replaces the Job that CoroutineScope() adds, so one failed request does not
  // cancel this shared scope and every later call on it. The scope is built once, on first use.
  CoroutineScope(ioDispatcher) + SupervisorJob()
}

/**
 * [CompletableFuture] equivalent of the "send interaction" operation provided by the interactions
 * network module.
 *
 * @param propagate Whether or not you wish to opt in to receiving and handling exceptions. By
 *   default, this value is false, causing exceptions to be logged and a future completed with
 *   null to be returned. If this flag is true, exceptions are rethrown.
 * @param request Interaction request instance, including interaction point, additional properties,
 *   etc.
 * @return A [CompletableFuture] result with the service's [MXOInteractionResponse].
 * @throws [MXOException] If [propagate] is true and there was an issue sending the interaction.
 */
@JvmOverloads
@JvmName("sendInteraction")
@Throws(ExecutionException::class)
public fun sendInteraction(
  propagate: Boolean = false,
  request: MXOInteractionRequest?,
): CompletableFuture<MXOInteractionResponse?> =
  try {
    // require throws IllegalArgumentException, not MXOException, so it goes to the Throwable
    // handler below. It runs before the null check, so a disabled SDK reports the same error even
    // for a null request.
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    // If the request is null, then skip the round trip through the coroutine and log/propagate
    // directly without doing anything further.
    if (propagate && request == null) {
      // Caught by the MXOException handler below, which logs it once and rethrows because
      // propagate is true.
      throw SystemCodeInteraction.ERROR_INTERACTION_REQUEST_IS_NULL.toMxoSdkError()
    } else if (request == null) {
      (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
        .log(SystemCodeInteraction.ERROR_INTERACTION_REQUEST_IS_NULL)

      // No coroutine is started. The caller gets a future that has already completed with null.
      CompletableFuture.completedFuture(null)
    } else {
      // If our request is not-null then move on with the interaction
      javaCoroutineScope
        .async { mxoSendInteraction(propagate, request) }
        .asCompletableFuture()
    }
  } catch (x: MXOException) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
      .log(x)

    // Only errors raised before async starts reach these handlers. Anything thrown inside the
    // async block completes the returned future exceptionally instead.
    when (propagate) {
      true -> throw x // Opt-in exception handling (MXO specific exceptions)
      // This null is turned into a completed null future by the trailing elvis, so Java callers
      // never receive a null future.
      false -> null
    }
  } catch (x: Throwable) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
      .error(x)

    // Non-MXO errors are logged with error() rather than log(), since they carry no system code.
    when (propagate) {
      true -> throw x // Opt-in exception handling (non-MXO specific exceptions)
      false -> null
    }
  } ?: CompletableFuture.completedFuture(null)

/**
 * [CompletableFuture] equivalent of the "send interaction response code" operation provided by the
 * interactions network module.
 *
 * @param propagate Whether or not you wish to opt in to receiving and handling exceptions. By
 *   default, this value is false, causing exceptions to be logged and a future completed with
 *   null to be returned. If this flag is true, exceptions are rethrown.
 * @param request Response code request instance, including interaction point, additional
 *   properties, etc.
 * @return A [CompletableFuture] result with the service's [MXOInteractionResponse].
 * @throws [MXOException] If [propagate] is true and there was an issue sending the response code.
 */
@JvmOverloads
@JvmName("sendInteractionResponseCode")
@Throws(ExecutionException::class)
public fun sendInteractionResponseCode(
  propagate: Boolean = false,
  request: MXOResponseCodeRequest?,
): CompletableFuture<MXOInteractionResponse?> =
  try {
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    // If the request is null, then skip the round trip through the coroutine and log/propagate
    // directly without doing anything further.
    if (propagate && request == null) {
      // A null response code request is reported with ERROR_INVALID_CODE_REQUEST, not the
      // request-is-null code used by the other two operations.
      throw SystemCodeInteraction.ERROR_INVALID_CODE_REQUEST.toMxoSdkError()
    } else if (request == null) {
      (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
        .log(SystemCodeInteraction.ERROR_INVALID_CODE_REQUEST)

      // No coroutine is started. The caller gets a future that has already completed with null.
      CompletableFuture.completedFuture(null)
    } else {
      // If our request is not-null then move on with the interaction
      javaCoroutineScope
        .async { mxoSendInteractionResponseCode(propagate, request) }
        .asCompletableFuture()
    }
  } catch (x: MXOException) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
      .log(x)

    // With propagate false, the null result becomes a completed null future through the trailing
    // elvis.
    when (propagate) {
      true -> throw x // Opt-in exception handling (MXO specific exceptions)
      false -> null
    }
  } catch (x: Throwable) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
      .error(x)

    when (propagate) {
      true -> throw x // Opt-in exception handling (non-MXO specific exceptions)
      false -> null
    }
  } ?: CompletableFuture.completedFuture(null)

/**
 * [CompletableFuture] equivalent of the "send properties" operation provided by the interactions
 * network module.
 *
 * @param propagate Whether or not you wish to opt in to receiving and handling exceptions. By
 *   default, this value is false, causing exceptions to be logged and a future completed with
 *   null to be returned. If this flag is true, exceptions are rethrown.
 * @param request Interaction request instance, including interaction point, additional properties,
 *   etc.
 * @return A [CompletableFuture] result with the service's [MXOInteractionResponse].
 * @throws [MXOException] If [propagate] is true and there was an issue sending the properties.
 */
@JvmOverloads
@JvmName("sendProperties")
@Throws(ExecutionException::class)
public fun sendProperties(
  propagate: Boolean = false,
  request: MXOInteractionRequest?,
): CompletableFuture<MXOInteractionResponse?> =
  try {
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    // If the request is null, then skip the round trip through the coroutine and log/propagate
    // directly without doing anything further.
    if (propagate && request == null) {
      // Caught by the MXOException handler below, which logs it once and rethrows because
      // propagate is true.
      throw SystemCodeInteraction.ERROR_INTERACTION_REQUEST_IS_NULL.toMxoSdkError()
    } else if (request == null) {
      (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
        .log(SystemCodeInteraction.ERROR_INTERACTION_REQUEST_IS_NULL)

      CompletableFuture.completedFuture(null)
    } else {
      // If our request is not-null then move on with the interaction
      javaCoroutineScope
        .async { mxoSendProperties(propagate, request) }
        .asCompletableFuture()
    }
  } catch (x: MXOException) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
      .log(x)

    // With propagate false, the null result becomes a completed null future through the trailing
    // elvis.
    when (propagate) {
      true -> throw x // Opt-in exception handling (MXO specific exceptions)
      false -> null
    }
  } catch (x: Throwable) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
      .error(x)

    when (propagate) {
      true -> throw x // Opt-in exception handling (non-MXO specific exceptions)
      false -> null
    }
  } ?: CompletableFuture.completedFuture(null)
