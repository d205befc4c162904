/*
 * Watches configuration update actions and, after each one, reads the current state to decide
 * whether to report a configuration problem to the SDK logger. Every update maps to
 * EpicAction.NOOP, so this epic sends back only that no-op and acts through logging alone.
 */
package com.quatato.android.infrastructure.configuration

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.ConfigurationCode
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.configuration.OneMode
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** Logs to a customer the event when the configuration provided to the SDK is invalid. */
internal fun invalidConfigurationLogEpic(): Epic<QuatatoState> = Epic { actions, getState ->
    actions
        .filterIsInstance<ConfigurationAction.Update>()
        .onEach {
            try {
                // The state is read when each update action reaches this step, not captured when
                // the epic is built.
                val state = getState()
                val isValid = isValidConfiguration(state)
                val isUserMode = selectOneMode(state) == OneMode.USER

                // Only an invalid configuration in USER mode is logged
                if (!isValid && isUserMode) {
                    with(OneInternalProvider.getLogger()) {
                        // Missing parameters take precedence, so the general invalid-configuration
                        // code is logged only when none are missing. In both cases the current
                        // configuration is then logged at info level.
                        if (hasMissingParameters(state)) {
                            log(ConfigurationCode.MISSING_PARAMETERS)
                        } else {
                            log(ConfigurationCode.INVALID_CONFIGURATION)
                        }
                        info { currentOneConfiguration(state).toString() }
                    }
                }
            } catch (throwable: Throwable) {
                // Catching here keeps a failure during checking or logging from ending the action
                // stream for later updates.
                OneInternalProvider.getLogger().error(throwable)
            }
        }
        .map { EpicAction.NOOP }
}
