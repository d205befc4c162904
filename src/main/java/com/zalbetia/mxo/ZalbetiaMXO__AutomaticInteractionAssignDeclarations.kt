/*
 * Lets the app attach an explicit interaction path to a view. The inline builder function
 * assembles an MXOAutomaticInteractionAssignment in the caller and passes it to
 * assignAutomaticInteraction. That function checks that MXO is enabled, that it runs on the main
 * thread, and that the assignment has both a view and a non-empty path. Only then does it store
 * the path through InteractionIdHelper. Failures are logged and rethrown only when rethrowErrors
 * is true.
 */
@file:JvmMultifileClass
@file:JvmName("ZalbetiaMXO")

package com.zalbetia.mxo

import android.os.Looper

import com.zalbetia.mxo.automatic.MXOAutomaticInteractionAssignment
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

/**
 * Inline, so the builder lambda runs in the caller without allocating a function object. build()
 * is evaluated as an argument before assignAutomaticInteraction's try block, so exceptions it
 * throws are not caught or logged there.
 */
public inline fun mxoAssignAutomaticInteraction(
  rethrowErrors: Boolean = false,
  initializer: MXOAutomaticInteractionAssignment.Builder.() -> Unit = {}
) {
  val builder = MXOAutomaticInteractionAssignment.Builder()
  builder.initializer()
  assignAutomaticInteraction(
    rethrowErrors = rethrowErrors,
    assignment = builder.build()
  )
}

@JvmOverloads
public fun assignAutomaticInteraction(
  rethrowErrors: Boolean = false,
  assignment: MXOAutomaticInteractionAssignment?
) {
  try {
    require(!MXODisabled.getIsDisabled()) { "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing." }

    // Compares the current thread with the main looper's thread. A call from a background thread
    // raises ASSIGNING_PATH_ON_WRONG_THREAD before the assignment is inspected.
    if (Looper.getMainLooper().thread != Thread.currentThread()) {
      throw MXOException(systemCode = SystemCodeInteraction.ASSIGNING_PATH_ON_WRONG_THREAD)
    }

    // A null assignment, a missing view, or an interaction whose value is null or renders as an
    // empty string all fall through to the INVALID_INTERACTION_PATH_ASSIGNMENT branch.
    if (null != assignment && !assignment.interaction?.value?.toString().isNullOrEmpty() && null != assignment.view) {
      val interactionPath = assignment.interaction?.value?.toString()
      // Length counts UTF-16 chars: a 2000-char path passes, while a 2001-char path raises
      // INVALID_INTERACTION_PATH and nothing is stored on the view.
      if (interactionPath.isNullOrEmpty() || interactionPath.length > 2000) {
        throw MXOException(systemCode = SystemCodeInteraction.INVALID_INTERACTION_PATH)
      }
      InteractionIdHelper.setDefinedInteractionPath(assignment.view, interactionPath)
    } else {
      throw MXOException(systemCode = SystemCodeInteraction.INVALID_INTERACTION_PATH_ASSIGNMENT)
    }
  } catch (error: MXOException) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    logger.log(error)
    if (rethrowErrors) throw error
  } catch (error: Throwable) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    logger.error(error)
    if (rethrowErrors) throw error
  }
}
