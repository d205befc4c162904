@file:JvmName("LoginThunks")

package com.quatato.android.infrastructure.features.login

import android.content.Intent

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleSelectors
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.android.infrastructure.login.LoginAction
import com.quatato.android.infrastructure.login.LoginActivity
import com.quatato.android.infrastructure.login.LoginSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.middleware.thunk.Thunk

/**
 * This thunk opens the login screen.
 *
 * One safeguard that is provided by this thunk is that the login screen is never opened while the
 *  Quatato SDK is in runtime mode.
 *
 *  Another safeguard is that we never open the login activity more than once.
 */
fun openLoginScreen(): Thunk<QuatatoState> = Thunk { dispatcher, getState ->
    try {
        getState().let { state ->
            val isValidConfiguration = ConfigurationSelectors.isValidConfiguration()(state)
            // The login screen is only opened outside runtime mode.
            val isInSaveStateLayer = !SdkModeSelectors.getSdkIsInRuntime()(state)
            val isLoginScreenOpen = LoginSelectors.isLoginScreenOpen()(state)
            if (isValidConfiguration && isInSaveStateLayer && !isLoginScreenOpen) {
                // With no resumed activity nothing is dispatched, so a later call can still open
                // the screen.
                val activityOnResume = ActivityLifecycleSelectors.getSelectOnResumedActivity()(state)
                if (activityOnResume != null) {
                    // Dispatching before startActivity marks the screen open in state, so a
                    // repeated call sees isLoginScreenOpen and does nothing.
                    dispatcher.dispatch(LoginAction.OpenLoginScreen)

                    // Open login screen
                    val loginIntent = Intent(
                        activityOnResume,
                        LoginActivity::class.java
                    )
                    activityOnResume.startActivity(loginIntent)
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions are logged and not passed back to the dispatcher.
        OneInternalProvider.getLogger().error(e)
    }
}
