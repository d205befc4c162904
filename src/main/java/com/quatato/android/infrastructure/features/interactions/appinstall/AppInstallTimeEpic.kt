/*
 * Turns each app-created initialization action into an UpdateAppInstallTime action carrying the
 * time of the first recorded launch, saved in the preference manager so later launches report that
 * same value. The lookup runs on the io dispatcher. Any exception is logged and the epic emits
 * nothing for that launch.
 */
package com.quatato.android.infrastructure.features.interactions.appinstall

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.initialization.InitializationAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

private const val APP_INSTALL_TIME_KEY = "app_install_time"

fun appInstallTimeEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> = Epic { actionsFlow, _ ->
    actionsFlow.filterIsInstance<InitializationAction.AppCreated>()
        .mapNotNull {
            try {
                OneInternalProvider.run {
                    val currentTime = System.currentTimeMillis()
                    // If the preference manager is null, nothing is stored and every launch
                    // reports its own current time. A stored value that does not parse as a Long
                    // is overwritten with the current time.
                    val preferenceManager = simplePreferenceManager
                    // The first stored time is kept; otherwise the current time is saved as the install time
                    AppInstallAction.UpdateAppInstallTime(
                        preferenceManager
                            ?.getStringProperty(APP_INSTALL_TIME_KEY)
                            ?.toLongOrNull()
                            ?: currentTime
                                .also { time -> preferenceManager?.putStringProperty(APP_INSTALL_TIME_KEY, time.toString()) }
                    )
                }
            } catch (e: Exception) {
                OneInternalProvider.logger.error(e)
                // Returning null lets mapNotNull drop this launch while the epic keeps collecting
                // later actions.
                null
            }
        }
        .flowOn(epicDispatchers.io)

}
