/*
 * Public top-level entry points, merged into the ZalbetiaMXO facade class, for reading the
 * automatic interaction of an Activity or Fragment and for reading or replacing the automatic
 * interaction tracking configuration. Each entry first requires that MXO is not disabled, then
 * resolves the store or logger through ServiceLocator. When none is registered it falls back to
 * Store.EMPTY_STORE or the Logger object. Failures are logged rather than thrown: an MXOException
 * goes through log, and any other Throwable, including the IllegalArgumentException from require,
 * goes through error. Only the Activity and Fragment getters can rethrow, via rethrowErrors.
 */
@file:JvmMultifileClass
@file:JvmName("ZalbetiaMXO")

package com.zalbetia.mxo

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.zalbetia.mxo.automatic.MXOAutomaticInteractionTrackingConfiguration
import com.zalbetia.mxo.interactions.MXOInteraction
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.configuration.AutomaticInteractionAction
import com.zalbetia.mxo.internal.configuration.AutomaticInteractionTrackingConfiguration
import com.zalbetia.mxo.internal.configuration.getCurrentAutomaticInteractionTrackingConfiguration
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper
import com.zalbetia.mxo.internal.runtime.interactions.getAutomaticInteraction as getAutomaticInteractionPath
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.StoreDispatcher
import com.zalbetia.mxo.internal.state.QuatatoState

import java.net.URI

/**
 * JvmOverloads gives Java callers an overload without rethrowErrors. Wraps the path computed for
 * this activity in an MXOInteraction. On any failure it returns null, unless rethrowErrors is
 * true, in which case the original exception propagates after being logged.
 */
@JvmOverloads
public fun Activity.getAutomaticInteraction(rethrowErrors: Boolean = false): MXOInteraction? {
    return try {
        require(!MXODisabled.getIsDisabled()) { "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing." }
        // A malformed path makes the URI constructor throw URISyntaxException, which is handled by
        // the Throwable branch.
        MXOInteraction(URI(getAutomaticInteractionPath(this)))
    } catch (exception: MXOException) {
        // The logger is resolved separately in each catch branch, so logging still works when
        // ServiceLocator has no instance.
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(exception)
        if (rethrowErrors) throw exception
        null
    } catch (throwable: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(throwable)
        if (rethrowErrors) throw throwable
        null
    }
}

/**
 * Reads the current configuration from the state store. It returns null on any failure and never
 * rethrows, since it has no rethrowErrors flag.
 */
public fun getAutomaticInteractionTrackingConfiguration(): MXOAutomaticInteractionTrackingConfiguration? {
    return try {
        require(!MXODisabled.getIsDisabled()) { "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing." }

        // The cast only checks for Store because of type erasure, so the store is assumed to hold
        // QuatatoState. Without a locator or registered store, EMPTY_STORE's state is read.
        val store = ServiceLocator.instance?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
        return store.state.getCurrentAutomaticInteractionTrackingConfiguration()
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(exception)
        null
    } catch (error: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(error)
        null
    }
}

/**
 * Builds a configuration from the caller's block, applies it through
 * setAutomaticInteractionTrackingConfiguration and returns it. Because the setter swallows errors,
 * the config is still returned when applying it failed, for example while MXO is disabled. An
 * empty block yields the Builder's defaults.
 */
public fun mxoConfigureAutomaticInteractionTracking(
    initializer: MXOAutomaticInteractionTrackingConfiguration.Builder.() -> Unit = {}
): MXOAutomaticInteractionTrackingConfiguration {
    val builder = MXOAutomaticInteractionTrackingConfiguration.Builder()
    builder.initializer()
    val config = builder.build()
    setAutomaticInteractionTrackingConfiguration(config)
    return config
}

/**
 * Maps the public configuration field by field onto the internal
 * AutomaticInteractionTrackingConfiguration and dispatches it as an update action. Errors are
 * logged, never thrown.
 */
public fun setAutomaticInteractionTrackingConfiguration(
    configuration: MXOAutomaticInteractionTrackingConfiguration?
) {
    try {
        require(!MXODisabled.getIsDisabled()) { "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing." }

        val data = if (null != configuration) {
            AutomaticInteractionTrackingConfiguration(
                isInteractionTrackingDisabled = configuration.disableInteractionTracking,
                isOutboundLinkTrackingDisabled = configuration.disableOutboundLinkTracking,
                isWebViewUrlInteractionTrackingDisabled = configuration.disableWebViewInteractionTracking,
                hasCustomWebViewClient = configuration.usingCustomWebViewClient
            )
        } else {
            // A null configuration dispatches the internal type's default values.
            AutomaticInteractionTrackingConfiguration()
        }
        // Only dispatch is needed here, so any Store type is accepted. Without a registered store,
        // the action goes to EMPTY_STORE.
        val dispatcher: StoreDispatcher =
            ServiceLocator.instance?.locate(ServiceLocatorKeyState.STORE) as? Store<*> ?: Store.EMPTY_STORE
        dispatcher.dispatch(
            AutomaticInteractionAction.AutomaticInteractionUpdateConfiguration(
                automaticInteractionTrackingConfiguration = data
            )
        )
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(exception)
    } catch (error: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(error)
    }
}

/**
 * Java overloads as above. Builds the interaction from the path computed for the fragment together
 * with its current view. A missing view yields null without logging or rethrowing.
 */
@JvmOverloads
public fun Fragment.getAutomaticInteraction(rethrowErrors: Boolean = false): MXOInteraction? {
    return try {
        require(!MXODisabled.getIsDisabled()) { "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing." }
        // A fragment without a view has no automatic interaction
        val view: View? = this.view
        if (view != null) {
            MXOInteraction(
                URI(
                    InteractionIdHelper.getInteractionPathForView(this, view)
                )
            )
        } else {
            null
        }
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(exception)
        if (rethrowErrors) throw exception
        null
    } catch (throwable: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(throwable)
        if (rethrowErrors) throw throwable
        null
    }
}
