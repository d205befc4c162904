/*
 * Derives release values from the root state through chained selectors, so a missing state,
 * release slice or list surfaces as null, false or an empty string instead of failing.
 */
@file:JvmName("ReleaseSelectors")

package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * All selectors below build on this one, directly or through the loaded list.
 */
private val releaseStateRoot: Selector<QuatatoState, ReleaseState?> = Selector { it?.releaseState }

private val selectReleasesLoaded = releaseStateRoot.createUnsafeSelector { it?.loadedReleases }

/**
 * Reports false until a release slice exists.
 */
internal val selectReleasesAreLoading = releaseStateRoot.createSafeSelector {
    it?.isLoadingReleases ?: false
}

/**
 * True both before any list is loaded and when the loaded list is empty.
 */
internal val releasesAreNullOrEmpty = selectReleasesLoaded.createSafeSelector {
    it.isNullOrEmpty()
}

/**
 * Picks the first release matching the current SDK mode, so list order settles duplicates.
 */
internal val releaseCurrentlySelected = selectReleasesLoaded.createUnsafeSelector(selectSdkMode) { loadedReleases, mode ->
    loadedReleases?.firstOrNull { it.sdkMode == mode }
}

/**
 * Yields an empty string when nothing is selected or its id is null.
 */
internal val releaseCurrentlySelectedIdRaw = releaseCurrentlySelected.createSafeSelector { it?.id?.toString() ?: "" }

internal val releaseCurrentlySelectedId = releaseCurrentlySelected.createUnsafeSelector { it?.id }

internal val releaseInTheWorks = selectReleasesLoaded.createUnsafeSelector { loadedReleases ->
    loadedReleases?.firstOrNull { it.releaseType == ReleaseType.IN_THE_WORKS }
}

internal val releaseLaunchPad = selectReleasesLoaded.createUnsafeSelector { loadedReleases ->
    loadedReleases?.firstOrNull { it.releaseType == ReleaseType.LAUNCHPAD }
}

internal val releaseLive = selectReleasesLoaded.createUnsafeSelector { loadedReleases ->
    loadedReleases?.firstOrNull { it.releaseType == ReleaseType.LIVE }
}

internal val releasesHasLaunchpad = releaseLaunchPad.createSafeSelector {
    it != null
}

internal val releasesHasInTheWorks = releaseInTheWorks.createSafeSelector {
    it != null
}

internal val releasesHasLive = releaseLive.createSafeSelector {
    it != null
}
