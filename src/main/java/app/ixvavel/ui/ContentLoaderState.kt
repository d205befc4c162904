/*
 * Holds the loading, refreshing, empty and error status of a content screen, plus a refresh
 * callback. The error flags are computed from constructor values when each instance is built, so
 * every copy recomputes them. applyEvent maps a list state event to a new copy.
 */
package app.ixvavel.ui

import app.auth.errors.ErrorInfo
import app.auth.errors.SpecialError
import app.ui.compose4.hasPendingRequirements
import com.bravara.lib.domain.base.model.AuthError
import usecase.ErrorAction
import usecase.OperatorListState
import usecase.ResetEvent
import usecase.ShowPointsOfInterestAction

data class ContentLoaderState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isEmpty: Boolean,
    val errorMessage: String?,
    val authError: AuthError?,
    val emptyScreenContent: EmptyScreenContent? = null,
    val error: ErrorInfo?,
    val refresh: ((forceRefreshFromBackend: Boolean) -> Unit)

) {
    /**
     * True when a message or an auth error is set; the error field is not checked here.
     */
    val hasError: Boolean = errorMessage != null || authError != null

    /**
     * False when authError is null or has no pending requirements.
     */
    val hasAuthError: Boolean = authError?.hasPendingRequirements() ?: false

    /**
     * Only a SpecialError counts, and a null error gives false.
     */
    val hasSpecialError: Boolean = error is SpecialError

    /**
     * Applies an event to [ContentLoaderState] without mutating current data.
     *
     * @see OperatorListState
     * @see copy
     */
    fun applyEvent(forceRefreshFromBackend: Boolean, event: OperatorListState): ContentLoaderState = when (event) {
        is ShowPointsOfInterestAction -> copy(isLoading = false, isRefreshing = false, errorMessage = null, authError = null, error = null)
        is ErrorAction -> copy(isLoading = false, isRefreshing = false, errorMessage = event.message, authError = event.authError)
        is ResetEvent -> copy(isLoading = !forceRefreshFromBackend, isRefreshing = forceRefreshFromBackend)
    }
}
