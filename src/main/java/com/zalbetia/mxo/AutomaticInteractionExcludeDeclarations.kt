@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import android.os.Looper
import com.zalbetia.mxo.automatic.MXOAutomaticInteractionExclusion
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

/**
 * Exclude a view object from contributing to the construction
 * of automatic interaction paths.
 *
 * @param exclusion Object describing the [View] to exclude from contributing to
 * the construction of automatic interaction paths.
 */
public fun excludeAutomaticInteraction(
    exclusion: MXOAutomaticInteractionExclusion?,
) {
    // This overload never throws. Failures are only logged.
    excludeAutomaticInteraction(throwsIfFailed = false, exclusion)
}

/**
 * Exclude a view object from contributing to the construction
 * of automatic interaction paths.
 *
 * @param exclusion Object describing the [View] to exclude from contributing to
 * the construction of automatic interaction paths.
 * @param throwsIfFailed Whether the method should throw an exception if it fails. By default this
 * method does not throw.
 */
public fun excludeAutomaticInteraction(
    throwsIfFailed: Boolean = false,
    exclusion: MXOAutomaticInteractionExclusion?,
) {
    try {
        // require throws IllegalArgumentException, not MXOException, so a disabled SDK is reported
        // through the Throwable branch with logger.error.
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        // Any thread other than the main looper's is rejected before the view is touched.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            throw MXOException(null, SystemCodeInteraction.EXCLUDING_OBJECT_ON_WRONG_THREAD)
        }
        // Covers both a null exclusion and an exclusion without a view. Past this check, exclusion
        // is non-null.
        if (exclusion?.view == null) {
            throw MXOException(null, SystemCodeInteraction.ATTEMPTED_EXCLUDE_NULL_VIEW)
        }
        InteractionIdHelper.setIgnoreInteractionTag(exclusion.view)
    } catch (e: MXOException) {
        // Falls back to the default logger when none is registered
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(e)
        // With throwsIfFailed false, a failure is only logged and the call returns normally.
        // Otherwise the same exception is rethrown after logging.
        if (throwsIfFailed) {
            throw e
        }
    } catch (e: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(e)
        if (throwsIfFailed) {
            throw e
        }
    }
}

/**
 * Exclude a view object from contributing to the construction
 * of automatic interaction paths.
 *
 * @param throwsIfFailed Whether the method should throw an exception if it fails. By default
 * this method does not throw.
 * @param initializer A configuration block that allows you to define an object describing the [View]
 * to exclude from contributing to the construction of automatic interaction paths.
 */
public inline fun mxoExcludeAutomaticInteraction(
    throwsIfFailed: Boolean = false,
    initializer: MXOAutomaticInteractionExclusion.Builder.() -> Unit = {},
): Unit = excludeAutomaticInteraction(
    throwsIfFailed = throwsIfFailed,
    exclusion = MXOAutomaticInteractionExclusion.Builder()
        .apply(initializer)
        .build(),
)
