/*
 * Maps each release type to the preview SdkMode it selects; in-the-works and archived releases
 * share PREVIEW_WORKS.
 */
package com.zalbetia.mxo.internal.configuration

internal val ReleaseData.sdkMode: SdkMode
    get() = when (releaseType) {
        ReleaseType.IN_THE_WORKS, ReleaseType.ARCHIVED -> SdkMode.PREVIEW_WORKS
        ReleaseType.LAUNCHPAD -> SdkMode.PREVIEW_LAUNCHPAD
        ReleaseType.LIVE -> SdkMode.PREVIEW_LIVE
    }
