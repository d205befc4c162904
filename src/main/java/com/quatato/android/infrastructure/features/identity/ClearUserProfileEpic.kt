/*
 * Turns each ClearUserProfile action into an UpdateTid("") action, running the work on the io
 * dispatcher. When a queue manager is available, clearUserProfile is called on it first; any
 * Throwable is logged with ERROR_CLEARING_USER_PROFILE and emits nothing.
 */
package com.quatato.android.infrastructure.features.identity

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.IdentityCode
import com.quatato.android.infrastructure.features.identity.IdentityAction.ClearUserProfile
import com.quatato.android.infrastructure.features.identity.IdentityAction.UpdateTid
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * The state argument is ignored; only the action stream drives this epic.
 */
fun clearUserProfileEpic(epicDispatchers: CoroutineDispatchers) = Epic<QuatatoState> { actions, _ ->
    actions.filterIsInstance<ClearUserProfile>().mapNotNull {
        try {
            val queueManager = OneInternalProvider.getQueueManager()
            queueManager?.let {
                clearUserProfile(it)
            }
            // This is emitted even when no queue manager exists, so the reducer ends with tid as
            // an empty string.
            UpdateTid("")
        } catch (e: Throwable) {
            OneInternalProvider.getLogger().log(IdentityCode.ERROR_CLEARING_USER_PROFILE, e)
            // Returning null makes mapNotNull drop the emission, so a failed clear leaves tid as
            // the reducer set it.
            null
        }
    }.flowOn(epicDispatchers.io)
}
