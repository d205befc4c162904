package com.quatato.android.infrastructure.features.optout

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.features.identity.IdentityAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull

/**
 * An [Epic] which listens for new [OptOutAction.UpdateOptOut] [OptOutAction]s, and clears the stored tid
 * when opt out is true.
 * @param epicDispatchers The [CoroutineDispatchers] whose io dispatcher the work runs on.
 */
internal fun optOutTrueEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { actions, _ ->
    actions.filterIsInstance<OptOutAction.UpdateOptOut>()
        .mapLatest { action -> action.optOutConfiguration }
        .filter { configuration -> configuration.optOut }
        .mapNotNull {
            // Any failure here is logged and swallowed, so the stream keeps handling later opt-out
            // updates.
            try {
                OneInternalProvider.preferencesManager?.clearTidPreferences()
                // Emitted even when preferencesManager is null, so the state's tid is blanked
                // whether or not storage was cleared.
                IdentityAction.UpdateTid("")
            } catch (e: Throwable) {
                OneInternalProvider.logger.error(e)
                // Null is dropped by mapNotNull, so no tid update is dispatched when clearing
                // fails.
                null
            }
        }
        .flowOn(epicDispatchers.io)
}
