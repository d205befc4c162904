/*
 * Turns each successful release load into interaction-send actions, but only while the SDK is in
 * preview mode and automatic interaction tracking is enabled. For each load, a fresh inner flow
 * reads the current state, resolves the interactions available for the resumed activity from the
 * legacy context's interaction views, and emits one InteractionSend per interaction. Failures are
 * logged through the located logger, falling back to the Logger companion. All of this runs on the
 * default dispatcher.
 */
package com.zalbetia.mxo.internal.designtime.preview

import android.annotation.SuppressLint
import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import com.zalbetia.mxo.internal.configuration.selectAutomaticInteractionTrackingIsDisabled
import com.zalbetia.mxo.internal.configuration.sdkModeIsInPreview
import com.zalbetia.mxo.internal.configuration.ReleaseAction
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.legacy.QuatatoContext
import com.zalbetia.mxo.internal.legacy.highlight.InteractionVisibilityResolver
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.Interaction
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyLegacy
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import java.net.URI
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@SuppressLint("VisibleForTests")
internal fun previewSdkModeChangeSendInteractionEpic(
    coroutineDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> = Epic { serviceLocator, actions, getState ->
    actions.filterIsInstance<ReleaseAction.ReleasesLoadSuccess>().flatMapMerge(1) {
        // flatMapMerge with concurrency 1 collects one inner flow at a time, so overlapping load
        // actions are processed in order rather than in parallel.
        flow {
            // State is read when the inner flow is collected, so it reflects the store after the
            // load action, not when the epic was built.
            val state = getState()
            when {
                // Either condition yields Unit, so the inner flow completes without emitting
                // anything for this load.
                !sdkModeIsInPreview(state) || selectAutomaticInteractionTrackingIsDisabled(state) -> Unit
                else -> {
                    val resumedActivity = selectActivityLifecycleResumedActivity(state)
                    val quatatoContext =
                        serviceLocator.locate(ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT) as? QuatatoContext
                    if (quatatoContext == null) {
                        // Missing context is only logged; interactions are still resolved without its views.
                        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger).log(
                            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                            null,
                            QuatatoContext::class.simpleName,
                        )
                    }
                    // Passing null views is allowed here when the context lookup failed.
                    val interactions = InteractionVisibilityResolver.getAvailableInteractions(
                        resumedActivity,
                        quatatoContext?.interactionViews,
                    )
                    // A malformed interaction string makes URI throw; the inner catch logs it and
                    // ends only this load, so later release loads are still handled.
                    val sendAction = interactions.map { InteractionAction.InteractionSend(Interaction(URI(it))) }
                    // Interactions are emitted in the order the resolver returned them; an empty
                    // result emits nothing.
                    sendAction.forEach { emit(it) }
                }
            }

        }.catch {
            (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                .error(it)
        }
    }.catch {
        (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
            .error(it)
    }.flowOn(coroutineDispatchers.default)
}
