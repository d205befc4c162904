/*
 * On each configuration update, reports whether the app-install interaction was already sent for
 * the current site key and thinstance. Each update emits a start action, then either a success
 * carrying that flag or a failure carrying the thrown error. flatMapLatest cancels a lookup still
 * in progress when a newer update arrives, so only the latest configuration's result is delivered.
 * flowOn runs the lookup on the io dispatcher.
 */
package com.quatato.android.infrastructure.features.interactions.appinstall

import com.quatato.OneInternalProvider
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance
import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun loadAppInstallSentEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> = Epic { actionFlow, getState ->
    actionFlow.filterIsInstance<ConfigurationAction.Update>()
        .flatMapLatest {
            flow {
                emit(AppInstallAction.LoadAppInstallSentStart)
                emit(
                    try {
                        // State is read inside the inner flow, so the selectors see the state at
                        // the time this lookup runs.
                        val state = getState()
                        val siteKey: SiteKey =
                            ConfigurationSelectors.selectSiteKey(state)
                        val thinstance: Thinstance =
                            ConfigurationSelectors.selectThinstance(state)

                        // Only an exact true counts as sent. A null preferences manager or a null
                        // result becomes false.
                        AppInstallAction.LoadAppInstallSuccess(
                            OneInternalProvider.preferencesManager?.isAppInstallInteractionSent(
                                siteKey, thinstance
                            ) == true
                        )
                    } catch (error: Throwable) {
                        // Any throwable from the selectors or the lookup becomes a failure action
                        // with a null first argument.
                        AppInstallAction.LoadAppInstallFailure(null, error)
                    }
                )
            }.flowOn(epicDispatchers.io)
        }
}
