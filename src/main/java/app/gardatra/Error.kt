/*
 * Charging-sessions state for a failed load, with a message and an optional auth error.
 */
package app.gardatra

import com.bravara.lib.domain.base.model.AuthError

data class Error(val message: String?, val authError: AuthError?) : ChargingSessionsState
