/*
 * State for a failed stop, with an optional transaction id and auth error.
 */
package app.gardatra

import com.bravara.lib.domain.base.model.AuthError

data class StopChargingFailed(
    val transactionId: String?,
    val authError: AuthError?,
) : GardaTraState
