/*
 * Folds app-install actions into the appInstallState part of QuatatoState. It tracks whether the
 * install event is being sent, whether it has been sent, whether the sent flag is being loaded,
 * and the recorded install time. Start actions raise an in-progress flag, and the matching success
 * or failure action clears it. A configuration update clears the sent flag and marks it as loading
 * again.
 */
package com.quatato.android.infrastructure.features.interactions.appinstall

import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

/**
 * Each branch copies only the fields it changes, so the rest of the state is kept. Any action that
 * is neither an AppInstallAction nor a ConfigurationAction.Update returns the same state instance.
 */
fun appInstallReducer(): Reducer<QuatatoState> = Reducer { state, action ->
    when (action) {
        is AppInstallAction -> when (action) {
            is AppInstallAction.SendAppInstallStart -> state.copy(
                appInstallState = state.appInstallState.copy(
                    sendingAppInstall = true
                )
            )
            is AppInstallAction.SendAppInstallSuccess -> state.copy(
                appInstallState = state.appInstallState.copy(
                    appInstallSent = true,
                    sendingAppInstall = false
                )
            )
            is AppInstallAction.SendAppInstallFailure -> state.copy(
                appInstallState = state.appInstallState.copy(
                    appInstallSent = false,
                    sendingAppInstall = false
                )
            )
            is AppInstallAction.UpdateAppInstallTime -> {
                // The time is stored as given, with no check; the selectors read 0 as meaning no
                // install time is known yet.
                state.copy(
                    appInstallState = state.appInstallState.copy(
                        appInstallTime = action.appInstallTime
                    )
                )
            }
            is AppInstallAction.LoadAppInstallSentStart -> state.copy(
                appInstallState = state.appInstallState.copy(
                    loadingAppInstallSent = true
                )
            )
            is AppInstallAction.LoadAppInstallSuccess -> {
                // The loaded value replaces the current flag, so loading false after a send
                // success marks the install as unsent again.
                state.copy(
                    appInstallState = state.appInstallState.copy(
                        appInstallSent = action.appInstallSent,
                        loadingAppInstallSent = false
                    )
                )
            }
            is AppInstallAction.LoadAppInstallFailure -> state.copy(
                appInstallState = state.appInstallState.copy(
                    appInstallSent = false,
                    loadingAppInstallSent = false
                )
            )
        }
        is ConfigurationAction.Update -> {
            // Setting loading to true makes appInstallCanBeSent false until a LoadAppInstall
            // success or failure clears it, so nothing is sent while the sent flag is being
            // reloaded for the new configuration.
            state.copy(
                appInstallState = state.appInstallState.copy(
                    appInstallSent = false,
                    loadingAppInstallSent = true
                )
            )
        }
        else -> state
    }
}
