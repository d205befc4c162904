package app.gardatra

import com.bravara.lib.domain.base.model.AuthError

/** Nothing of the monitor's actions is running or has a result to show. */
object IdleState : GardaTraState

/** A stop request or a refresh of the sessions is running: the screen shows its progress. */
object Loading : GardaTraState

/** The sessions are being fetched with the progress shown in place of the list. */
object ChargingSessionsLoading : ChargingSessionsState

/** The sessions could not be fetched because the account has open requirements to fulfil. */
data class AuthRequirementsPending(val authError: AuthError) : ChargingSessionsState
