/*
 * Turns each app-created action into one result action that reports whether file logging is
 * enabled and which log directory the admin preferences hold. An error is logged and emitted as a
 * failure action, so it does not end the action stream.
 */
package com.quatato.android.infrastructure.features.adminconfig

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AdminConfigCode
import com.quatato.android.infrastructure.initialization.InitializationAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

fun loadLogToFileEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> {

    // flowOn affects only the upstream operators, so the filtering and preference reads run on the
    // IO dispatcher, and results are delivered in the collector's context.
    return Epic { actions, _ ->
        actions
            .filterIsInstance<InitializationAction.AppCreated>()
            .map {
                try {
                    // Missing preferences give logging disabled and a null directory, and the
                    // preferences are fetched again for each value.
                    AdminConfigAction.LoadLogToFileSuccess(
                        OneInternalProvider.getAdminConfigPreferences()?.isLoggingEnabled() ?: false,
                        OneInternalProvider.getAdminConfigPreferences()?.getLogFileDirectory()

                    )
                } catch (throwable: Throwable) {
                    val log = OneInternalProvider.getLogger()
                    // The same code is logged and placed in the failure action, so both can be
                    // matched later.
                    val code = AdminConfigCode.LOAD_LOG_TO_FILE_FAILURE

                    log.log(code, throwable)
                    AdminConfigAction.LoadLogToFileFailure(code, throwable)
                }
            }
            // the return of loading the App Created code should be off of the UI thread no matter what!
            .flowOn(epicDispatchers.io)
    }
}
