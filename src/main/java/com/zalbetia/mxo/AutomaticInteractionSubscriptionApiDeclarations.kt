@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zalbetia.mxo.automatic.MXOAutomaticInteractionSubscriber
import com.zalbetia.mxo.automatic.MXOAutomaticInteractionSubscription
import com.zalbetia.mxo.interactions.MXOInteraction
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchangeNotifier
import com.zalbetia.mxo.internal.runtime.interactions.automaticInteractionHandleCallback
import com.zalbetia.mxo.internal.runtime.interactions.getAutomaticInteraction
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction

/**
 * Subscribe for a receiving Automatic Interaction exchange callback.
 *
 * @param throwsIfFailed Whether the method should throw an exception if it fails. By default
 * this method does not throw.
 * @param init A configuration block that allows you to define a custom object implementing the
 * [MXOAutomaticInteractionSubscriber] interface.
 * @return An [MXOAutomaticInteractionSubscription] instance that can be used to unsubscribe
 * from the receiving interaction exchange callback.
 */
public inline fun mxoSubscribeToAutomaticInteraction(
    throwsIfFailed: Boolean = false,
    init: MXOAutomaticInteractionSubscriber.Builder.() -> Unit = {},
): MXOAutomaticInteractionSubscription? =
    try {
        // Runs before the builder block, so a disabled SDK never builds a subscriber. Exceptions
        // from init or build() are handled by the catches below.
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        subscribeToAutomaticInteraction(
            throwsIfFailed = throwsIfFailed,
            subscriber = MXOAutomaticInteractionSubscriber.Builder()
                .apply(init)
                .build(),
        )
    } catch (e: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(e)
        if (throwsIfFailed) {
            throw e
        }
        // null is the "no subscription" result when failures are not rethrown.
        null
    } catch (e: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(e)
        if (throwsIfFailed) {
            throw e
        }
        null
    }

/**
 * Subscribe for a receiving Automatic Interaction exchange callback.
 *
 * @param subscriber A custom object implementing the [MXOAutomaticInteractionSubscriber]
 * interface.
 * @return An [MXOAutomaticInteractionSubscription] instance that can be used to unsubscribe
 * from the receiving interaction exchange callback.
 */
public fun subscribeToAutomaticInteraction(
    subscriber: MXOAutomaticInteractionSubscriber?,
): MXOAutomaticInteractionSubscription? =
    subscribeToAutomaticInteraction(throwsIfFailed = false, subscriber = subscriber)

/**
 * Subscribe for a receiving Automatic Interaction exchange callback.
 *
 * @param throwsIfFailed Whether the method should throw an exception if it fails. By default
 * this method does not throw.
 * @param subscriber A custom object implementing the [MXOAutomaticInteractionSubscriber]
 * interface.
 * @return An [MXOAutomaticInteractionSubscription] instance that can be used to unsubscribe
 * from the receiving interaction exchange callback.
 */
public fun subscribeToAutomaticInteraction(
    throwsIfFailed: Boolean = false,
    subscriber: MXOAutomaticInteractionSubscriber?,
): MXOAutomaticInteractionSubscription? = try {
    require(!MXODisabled.getIsDisabled()) {
        "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }
    val fragmentContainer: Fragment? = subscriber?.interaction as? Fragment
    val activityContainer: Activity? = subscriber?.interaction as? Activity
    val interactionPath: MXOInteraction? = subscriber?.interaction as? MXOInteraction

    // At least one of the three casts must succeed, or there is nothing to derive a path from.
    if (fragmentContainer == null && activityContainer == null && interactionPath == null) {
        throw MXOException(null, SystemCodeInteraction.ERROR_MISSING_INTERACTION_PATH)
    }

    // With no service locator this is silently null. A locator without the notifier logs
    // ERROR_SERVICE_NOT_FOUND first. Either way the check below throws.
    val runtimeInteractionExchangeNotifier: InteractionExchangeNotifier? =
        ServiceLocator.instance?.let { serviceLocator ->
            val notifier = serviceLocator.locate(
                ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_NOTIFIER
            ) as? InteractionExchangeNotifier
            if (notifier == null) {
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                (logger ?: Logger).log(
                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    null,
                    InteractionExchangeNotifier::class.simpleName,
                )
            }
            notifier
        }

    // Thrown as MXOException so this case takes the same logging path as other SDK failures.
    if (runtimeInteractionExchangeNotifier == null) {
        throw MXOException(
            NullPointerException("runtimeInteractionExchangeNotifier"),
            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
            "runtimeInteractionExchangeNotifier",
        )
    }

    // An MXOInteraction with a null or empty value becomes "" and defers to the activity's
    // automatic path.
    val definedInteractionPath = interactionPath?.value?.toString() ?: ""
    // Only an Activity yields an automatic path here. A Fragment or MXOInteraction leaves this
    // null.
    val automaticInteraction = activityContainer?.getAutomaticInteraction()?.value?.toString()

    val maybePath: String? =
        // Defined interaction path
        when {
            // if interaction path is valid, use it
            definedInteractionPath.isNotEmpty() -> definedInteractionPath
            // if automatic interaction path is valid, use it
            !automaticInteraction.isNullOrEmpty() -> automaticInteraction
            // can't trust automatic interaction paths generated via Fragment,
            // fallback to callback inspection
            else -> null
        }

    val unsubscribe = if (maybePath != null) {
        runtimeInteractionExchangeNotifier.onBrandInteractionReceived { customerData, brandData ->
            val interactionURI = customerData.interaction.uri?.toString() ?: ""
            // Matching is substring containment, so path "/home" also matches a URI ending in
            // "/home/settings".
            if (interactionURI.contains(maybePath)) {
                automaticInteractionHandleCallback(
                    customerData = customerData,
                    brandData = brandData,
                    callback = subscriber,
                )
            }
        }
    } else if (fragmentContainer != null) {
        // Paths are resolved on each callback rather than at subscribe time because the fragment's
        // view is null until it is created. While it is null, the exchange is ignored.
        runtimeInteractionExchangeNotifier.onBrandInteractionReceived { customerData, brandData ->
            customerData.interaction.uri?.toString()?.let { uri ->
                // makes sure when that the interaction exchange was initiated
                // by the SUB'd fragment container
                val fragmentView = fragmentContainer.view ?: return@let

                // uri.contains("") is always true, so the isNotEmpty guards keep an empty path
                // from matching every exchange.
                val fragmentDefinedPath: CharSequence =
                    InteractionIdHelper.getDefinedInteractionPath(fragmentView) ?: ""
                val isInteractionPath =
                    fragmentDefinedPath.isNotEmpty() && uri.contains(fragmentDefinedPath)
                val fragmentAutomaticPath: CharSequence =
                    InteractionIdHelper.getInteractionPathForView(fragmentContainer, fragmentView) ?: ""
                val isAutomaticInteraction =
                    fragmentAutomaticPath.isNotEmpty() && uri.contains(fragmentAutomaticPath)

                if (isInteractionPath || isAutomaticInteraction) {
                    automaticInteractionHandleCallback(
                        customerData = customerData,
                        brandData = brandData,
                        callback = subscriber,
                    )
                }
            }
        }
    } else {
        // Reached when no non-empty path was found and the interaction is not a Fragment, e.g. an
        // Activity whose automatic path is empty.
        throw MXOException(null, SystemCodeInteraction.ERROR_MISSING_INTERACTION_PATH)
    }

    // The subscription only wraps the unsubscribe function returned by the registration above.
    // Invoking it detaches that listener.
    MXOAutomaticInteractionSubscription {
        unsubscribe()
    }
} catch (e: MXOException) {
    // Falls back to the default logger when none is registered
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    logger.log(e)
    // Rethrows after logging, so the failure is logged even when the caller handles it.
    if (throwsIfFailed) {
        throw e
    }
    null
} catch (e: Throwable) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    logger.error(e)
    if (throwsIfFailed) {
        throw e
    }
    null
}
