package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Sealed so that a when over these actions can cover every case without an else branch.
 */
internal sealed class ReleaseAction {
    // Loading a collection of releases
    object ReleasesLoad : ReleaseAction()

    // Flag to identify that a loading process has started
    object ReleasesLoadStart : ReleaseAction()

    // Emit the collection of loaded releases
    data class ReleasesLoadSuccess(val releases: List<ReleaseData>) : ReleaseAction()

    // Emit an error that resulted during loading
    data class ReleasesLoadFailure(
        val systemCode: SystemCode,
        val throwable: Throwable
    ) : ReleaseAction()
}
