/*
 * Derives read-only views of the allowed-interactions part of the shared state: status flags, the
 * stored list, its eTag, checks for whether loading, fetching or persisting may start, a path
 * matcher, and a data-source key. Every selector starts from root or from other selectors and
 * merges their results in a combining lambda, so the null handling in root carries through to all
 * of them. The extension members at the end run selectors against a given state.
 */
@file:JvmName("AllowedInteractionsSelectors")

package com.quatato.android.infrastructure.features.interactions.allowedinteractions

import com.quatato.OneInternalProvider
import com.quatato.android.domain.features.interactions.AllowedInteraction
import com.quatato.android.domain.features.interactions.Interaction
import com.quatato.android.domain.systemcodes.AllowedInteractionsCode
import com.quatato.android.infrastructure.activitylifecycle.appWasInTheBackground
import com.quatato.android.infrastructure.configuration.isValidConfiguration
import com.quatato.android.infrastructure.configuration.selectSiteKey
import com.quatato.android.infrastructure.configuration.selectThinstance
import com.quatato.android.infrastructure.configuration.touchpointWithAndroidScheme
import com.quatato.android.infrastructure.features.preview.releasesAreNullOrEmpty
import com.quatato.android.infrastructure.features.preview.selectedReleaseId
import com.quatato.android.infrastructure.features.sdkmode.sdkIsInPreview
import com.quatato.android.infrastructure.features.sdkmode.sdkIsInRuntime
import com.quatato.android.infrastructure.network.selectHasInternet
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

/**
 * Yields null when either the state or its allowed-interactions part is null, and the selectors
 * below then fall back to false or null.
 */
private val root: Selector<QuatatoState, AllowedInteractionsState?> = Selector { state -> state?.allowedInteractionsState }

val selectIsFetchingAllowedInteractions = root.createSafeSelector { it?.isFetching ?: false }

val selectAllowedInteractions = root.createUnsafeSelector {
    it?.allowedInteractions
}

val selectETag = root.createUnsafeSelector { it?.eTag }

val selectIsLoadingAllowedInteractions = root.createSafeSelector { it?.isLoading ?: false }
val selectHasLoadedOnce = root.createSafeSelector { it?.hasLoadedOnce == true }

val selectHasFetchedOnce = root.createSafeSelector { it?.hasFetchedOnce ?: false }

val isRetrievingAllowedInteractions = selectIsFetchingAllowedInteractions.createSafeSelector(
    selectIsLoadingAllowedInteractions
) { isFetching, isLoading -> isFetching || isLoading }

// True when the list contains the entry that matches every path.
private val hasWildcard = selectAllowedInteractions.createSafeSelector {
    it?.contains(AllowedInteraction("/.*/?")) ?: false
}

/**
 * A runtime load is allowed before the first load, or again after the app returns from the
 * background. For example, in runtime with one load done and no background trip, this gives false.
 */
private val loadAllowedInRuntime =
    selectHasLoadedOnce.createSafeSelector(
        appWasInTheBackground,
        sdkIsInRuntime
    ) { hasLoadedOnce, appWasInTheBackground, isInRuntime ->
        isInRuntime && (!hasLoadedOnce || appWasInTheBackground)
    }

/**
 * Since && binds tighter than ||, preview mode needs a non-empty release list, while the runtime
 * path depends only on loadAllowedInRuntime. Both paths also need a valid configuration.
 */
private val canPerformLoad =
    isValidConfiguration.createSafeSelector(
        sdkIsInPreview, loadAllowedInRuntime, releasesAreNullOrEmpty
    ) { isValid, isInPreview, loadAllowed, releasesAreNullOrEmpty ->
        isValid && (isInPreview && !releasesAreNullOrEmpty || loadAllowed)
    }

/**
 * Blocks a new load while either a fetch or a load is still in progress.
 */
val canLoadAllowedInteractions =
    isRetrievingAllowedInteractions.createSafeSelector(
        canPerformLoad
    ) { isRetrieving, canPerform -> isRetrieving.not() && canPerform }


private val canFetch = selectIsFetchingAllowedInteractions.createSafeSelector(
    selectHasInternet
) { isFetching, hasInternet -> isFetching.not() && hasInternet }

val canFetchAllowedInteractions = isValidConfiguration.createSafeSelector(
    canFetch
) { isValid, canFetchNow -> isValid && canFetchNow }

val canPersistAllowedInteractions = isValidConfiguration.createSafeSelector(
    sdkIsInRuntime
) { isValid, isInRuntime -> isValid && isInRuntime }

/**
 * Produces a predicate instead of a Boolean. A wildcard entry or a null list allows every
 * interaction, while an empty list allows none, because any on an empty list is false.
 */
val isInteractionAllowed = hasWildcard.createSafeSelector(selectAllowedInteractions) { hasWildCard, allowedInteractions ->
    { interaction: Interaction ->
        if (hasWildCard || allowedInteractions == null) true
        else {
            val path = interaction.value.path
            allowedInteractions.any { allowedInteraction ->
                when (path) {
                    // A path-less interaction is denied unless the wildcard or null-list case
                    // above already allowed it.
                    null -> false
                    else -> try {
                        // The pattern is compiled on every check, and an entry with a null regex
                        // never matches. containsMatchIn succeeds on a match anywhere in the path,
                        // so "/a" matches "/b/a/c".
                        allowedInteraction.regex?.toRegex()?.containsMatchIn(path) ?: false
                    } catch (e: Exception) {
                        // A pattern that fails to compile or match is logged together with the
                        // path and the pattern. That entry then counts as non-matching, and any
                        // still checks the remaining entries.
                        OneInternalProvider.logger.log(
                            AllowedInteractionsCode.ERROR_CHECKING_ALLOWED,
                            e,
                            path,
                            allowedInteraction.regex,
                            e.message.orEmpty()
                        )
                        false
                    }
                }
            }
        }
    }
}

/**
 * The eTag is left out in preview mode, so the key holds null there. The constructor takes siteKey
 * before the touchpoint, which differs from the order of the selectors.
 */
val allowedInteractionsKey =
    selectThinstance.createSafeSelector(
        touchpointWithAndroidScheme,
        selectSiteKey,
        selectedReleaseId,
        selectETag,
        sdkIsInPreview
    ) { thinstance, touchpointWithAndroidScheme, siteKey, releaseId, eTag, isInPreview ->
        AllowedInteractionsDataSourceKey(thinstance, siteKey, touchpointWithAndroidScheme, eTag.takeUnless { isInPreview }, releaseId)
    }

/**
 * These accessors evaluate the selectors above against this state instance.
 */
val QuatatoState.hasFetchedOnce: Boolean
    get() = selectHasFetchedOnce.invoke(this)

val QuatatoState.hasLoadedOnce: Boolean
    get() = selectHasLoadedOnce.invoke(this)

val QuatatoState.interactionAllowed: (Interaction) -> Boolean
    get() = isInteractionAllowed.invoke(this)

fun QuatatoState.getIsRetrievingAllowedInteractions(): Boolean = isRetrievingAllowedInteractions.invoke(this)
