package com.zalbetia.mxo.internal.runtime.appinstall

/**
 * The app install slice of the state: the install time and whether the install interaction was
 * sent, is being sent or is being loaded.
 */
internal data class AppInstallState(
    val appInstallTime: Long = 0,
    val appInstallSent: Boolean = false,
    val sending: Boolean = false,
    val loadRequested: Boolean = false
) {
    val sendingAppInstall: Boolean get() = sending
    val loadingAppInstallSent: Boolean get() = loadRequested
}
