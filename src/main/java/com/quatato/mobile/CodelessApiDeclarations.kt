/*
 * Reads, builds and applies the codeless interaction tracking configuration through the SDK state
 * store; JvmName and JvmMultifileClass compile these top-level functions, together with the other
 * files marked the same way, into one Java facade class named One. The getter reads the store's
 * current state, and the setter dispatches a CodelessAction.UpdateConfiguration. When the SDK is
 * disabled, both log an error and return null or do nothing. Both catch and log every Throwable,
 * so their callers never see an exception.
 */
@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import com.quatato.OneInternalProvider
import com.quatato.android.domain.features.codeless.CodelessInteractionTrackingConfiguration
import com.quatato.android.infrastructure.features.codeless.CodelessAction
import com.quatato.android.infrastructure.features.codeless.getCurrentCodelessInteractionTrackingConfiguration
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.codeless.OneCodelessInteractionTrackingConfiguration

/**
 * Returns null both when the SDK is disabled and when reading the state throws, so a null result
 * does not say which of the two happened.
 */
fun getCodelessInteractionTrackingConfiguration(): OneCodelessInteractionTrackingConfiguration? {
    return try {
        if (OneInternalProvider.getSdkDisabled()) {
            OneInternalProvider.getLogger().error { "The SDK is disabled" }
            null
        } else {
            val state: QuatatoState = OneInternalProvider.getStateStore().state
            state.getCurrentCodelessInteractionTrackingConfiguration()
        }
    } catch (t: Throwable) {
        OneInternalProvider.getLogger().error(t)
        null
    }
}

fun oneCodelessInteractionTrackingConfiguration(initializer: OneCodelessInteractionTrackingConfiguration.Builder.() -> Unit = {}): OneCodelessInteractionTrackingConfiguration = OneCodelessInteractionTrackingConfiguration.Builder().apply(initializer).build()

/**
 * Builds first and then applies, returning the same built instance even when applying was skipped
 * or failed and was only logged.
 */
fun oneConfigureCodelessInteractionTracking(initializer: OneCodelessInteractionTrackingConfiguration.Builder.() -> Unit = {}): OneCodelessInteractionTrackingConfiguration {
    return oneCodelessInteractionTrackingConfiguration(initializer).also { setCodelessInteractionTrackingConfiguration(it) }
}

fun setCodelessInteractionTrackingConfiguration(configuration: OneCodelessInteractionTrackingConfiguration?) {
    try {
        if (OneInternalProvider.getSdkDisabled()) {
            OneInternalProvider.getLogger().error { "The SDK is disabled" }
        } else {
            OneInternalProvider.getStateStore().dispatch(
                CodelessAction.UpdateConfiguration(
                    configuration?.let {
                        CodelessInteractionTrackingConfiguration(
                            disableCodelessInteractionTracking = it.disableCodelessInteractionTracking,
                            disableOutboundLinkTracking = it.disableOutboundLinkTracking,
                            disableWebViewInteractionTracking = it.disableWebViewInteractionTracking
                        )
                    } ?: CodelessInteractionTrackingConfiguration()
                )
            )
        }
    } catch (t: Throwable) {
        OneInternalProvider.getLogger().error(t)
    }
}
