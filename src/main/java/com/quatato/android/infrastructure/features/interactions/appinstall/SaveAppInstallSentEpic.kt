/*
 * Records that the app install interaction was sent whenever a successful send action passes
 * through the action stream. The preferences write runs on the IO dispatcher. Each action is
 * mapped to NOOP, so the epic never dispatches anything new.
 */
package com.quatato.android.infrastructure.features.interactions.appinstall

import com.quatato.OneInternalProvider
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal fun saveAppInstallSentEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { flowOfActions, _ ->
    flowOfActions.filterIsInstance<AppInstallAction.SendAppInstallSuccess>()
        .onEach { successResult ->
                kotlin.runCatching {
                    // If there is no preferences manager, the write is skipped. runCatching logs
                    // any exception instead of ending the flow, so later success actions are still
                    // handled.
                    OneInternalProvider.getPreferencesManager()?.appInstallInteractionSent(
                        successResult.rawSiteKey,
                        successResult.thinstanceHost
                    )
                }.onFailure { OneInternalProvider.getLogger().error(it) }
        }
        .flowOn(epicDispatchers.io)
        .map { EpicAction.NOOP }
}
