/*
 * Holds the release-loading slice: a loading flag, error details from a failed load, and the
 * loaded releases.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.logging.SystemCode

@KeepName
internal data class ReleaseState(
    val isLoadingReleases: Boolean = false,
    val loadingReleasesErrorCode: SystemCode? = null,
    val loadingReleasesError: Throwable? = null,
    val loadedReleases: List<ReleaseData>? = null
)
