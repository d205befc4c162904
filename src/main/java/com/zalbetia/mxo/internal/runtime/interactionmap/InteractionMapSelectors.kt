/*
 * Derives interaction-map facts from the global QuatatoState through selectors layered on a single
 * root that reads the interaction-map sub-state. Gate selectors combine configuration validity,
 * SDK mode, network access and app lifecycle flags to decide whether the map may be loaded,
 * fetched or persisted. A predicate selector turns the map's configured patterns into a function
 * that tests an interaction's URI path against them as regular expressions. A key selector
 * assembles the fields that identify which interaction-map data source to use.
 */
@file:JvmName("InteractionMapSelectors")

package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.activitylifecycle.activityLifecycleAppWasInTheBackground
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.configurationTouchpointWithAndroidScheme
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelected
import com.zalbetia.mxo.internal.configuration.sdkModeIsInPreview
import com.zalbetia.mxo.internal.configuration.sdkModeIsInRuntime
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.runtime.interaction.Interaction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionMap

/**
 * Yields null for a null state or missing sub-state, so every selector built on it must handle
 * null.
 */
private val root: Selector<QuatatoState, InteractionMapState?> = Selector { state ->
    state?.getInteractionMapState()
}

val selectInteractionMap: Selector<QuatatoState, InteractionMap?> =
    createUnsafeSelector(root) { state ->
        state?.interactionMap
    }

/**
 * Null whenever no map is present.
 */
val selectInteractionMapETag: Selector<QuatatoState, ETag?> =
    createUnsafeSelector(selectInteractionMap) { interactionMap ->
        interactionMap?.eTag
    }

/**
 * A missing sub-state counts as never loaded.
 */
val selectInteractionMapHasLoadedOnce: Selector<QuatatoState, Boolean> =
    createSafeSelector(root) { state ->
        state?.hasLoadedOnce ?: false
    }

val selectInteractionMapHasFetchedOnce: Selector<QuatatoState, Boolean> =
    createSafeSelector(root) { state ->
        state?.hasFetchedOnce ?: false
    }

private val interactionMapHasWildcard: Selector<QuatatoState, Boolean> =
    createSafeSelector(selectInteractionMap) { map ->
        val configuredInteractions = map?.configuredInteractions
        // The wildcard is found only by a contains test against a ConfiguredInteraction built from
        // this exact pattern text, so any other catch-all pattern still goes through the regex
        // matching below.
        configuredInteractions?.contains(ConfiguredInteraction("/.*/?")) ?: false
    }

/**
 * Example: in runtime mode with a map already loaded and the app not returning from background
 * this is false; after a return from background it becomes true again.
 */
private val interactionMapLoadAllowedInRuntime: Selector<QuatatoState, Boolean> =
    createSafeSelector(
        selectInteractionMapHasLoadedOnce,
        activityLifecycleAppWasInTheBackground,
        sdkModeIsInRuntime,
    ) { hasLoadedOnce, appWasInTheBackground, sdkModeIsInRuntime ->
        sdkModeIsInRuntime && (!hasLoadedOnce || appWasInTheBackground)
    }

/**
 * In preview mode a valid configuration alone allows loading, whatever the load history.
 */
val interactionMapCanPerformLoad: Selector<QuatatoState, Boolean> =
    createSafeSelector(
        configurationIsValid,
        sdkModeIsInPreview,
        interactionMapLoadAllowedInRuntime,
    ) { configurationIsValid, sdkModeIsInPreview, interactionMapLoadAllowedInRuntime ->
        configurationIsValid && (sdkModeIsInPreview || interactionMapLoadAllowedInRuntime)
    }

/**
 * Fetching does not depend on SDK mode, only on a valid configuration and internet access.
 */
val interactionMapCanFetch: Selector<QuatatoState, Boolean> =
    createSafeSelector(configurationIsValid, selectNetworkHasInternet) { configurationIsValid, netHasInternet ->
        configurationIsValid && netHasInternet
    }

/**
 * Persisting is limited to runtime mode, so preview loads are never written out.
 */
val interactionMapCanPersist: Selector<QuatatoState, Boolean> =
    createSafeSelector(configurationIsValid, sdkModeIsInRuntime) { configurationIsValid, sdkModeIsInRuntime ->
        configurationIsValid && sdkModeIsInRuntime
    }

/**
 * Predicate telling whether an interaction's path matches one of the configured interaction patterns.
 * A wildcard entry or a missing map allows every interaction.
 */
val interactionMapInteractionInMap: Selector<QuatatoState, (Interaction) -> Boolean> =
    createSafeSelector(
        interactionMapHasWildcard,
        selectInteractionMap,
    ) { interactionMapHasWildcard, interactionMap ->
        { interaction: Interaction ->
            if (interactionMapHasWildcard) {
                true
            } else {
                // A map without a configured-interactions list allows every interaction, while an
                // empty list makes any() return false and rejects every interaction.
                val configuredInteractions = interactionMap?.configuredInteractions
                if (configuredInteractions == null) {
                    true
                } else {
                    // A null URI or a URI without a path fails every pattern.
                    val interactionPath = interaction.uri?.path
                    configuredInteractions.any { configuredInteraction ->
                        val interactionFilter = configuredInteraction.value
                        if (interactionPath == null) {
                            false
                        } else {
                            try {
                                // matches() requires the whole path to match, e.g. pattern
                                // "/home/?" accepts "/home/" but not "/home/x"; the pattern is
                                // compiled anew on each check.
                                Regex(interactionFilter).matches(interactionPath)
                            } catch (e: Exception) {
                                // An invalid pattern makes Regex throw; the error is rethrown with
                                // the path, the pattern and the message, and reaches whoever calls
                                // the predicate.
                                throw MXOException(
                                    e,
                                    SystemCodeInteractionMap.ERROR_CHECKING_ALLOWED,
                                    interactionPath,
                                    interactionFilter,
                                    e.message ?: "",
                                )
                            }
                        }
                    }
                }
            }
        }
    }

/**
 * The touchpoint is wrapped only when a URI exists, and the ETag is left out in preview mode, so
 * preview keys do not change with the cached map's version.
 */
internal val interactionMapPriorityDataSourceKey: Selector<QuatatoState, InteractionMapDataSourceKey> =
    createSafeSelector(
        selectConfigurationThinstance,
        configurationTouchpointWithAndroidScheme,
        selectConfigurationSiteKey,
        releaseCurrentlySelected,
        selectInteractionMapETag,
        sdkModeIsInPreview,
    ) { configurationThinstance, touchpointUri, siteKey, releaseCurrentlySelected, interactionMapETag, sdkModeIsInPreview ->
        InteractionMapDataSourceKey(
            configurationThinstance,
            siteKey,
            touchpointUri?.let { Touchpoint(uri = it) },
            if (sdkModeIsInPreview) null else interactionMapETag,
            releaseCurrentlySelected?.id,
        )
    }
