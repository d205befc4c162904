package usecase

import com.bravara.lib.domain.base.model.AuthError

/** Loading failed with [message]; [authError] is set when the failure came from sign-in. */
class ErrorAction(val message: String?, val authError: AuthError? = null) : OperatorListState()
