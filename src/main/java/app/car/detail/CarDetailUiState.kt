package app.car.detail

import com.bravara.lib.domain.base.model.AuthError

/**
 * What the car detail screen shows: loading, the car (SuccessUiState) or an error.
 */
interface CarDetailUiState

/**
 * The car is being loaded.
 */
data object CarDetailLoadingState : CarDetailUiState

/**
 * The car could not be loaded or saved; error is the backend's reason when it sent one.
 */
data class CarDetailAuthError(val error: AuthError?) : CarDetailUiState

/**
 * A one-off note over the car detail screen.
 */
sealed interface CarDetailEvent {
    /** Nothing to show. */
    data object None : CarDetailEvent

    /** The hint shown after a car was selected for the first time. */
    data object ShowSelectionInfo : CarDetailEvent
}

/**
 * A navigation step the car detail screen takes (AutoCharge dialogs, the selected-car notice).
 */
interface CarDetailNavigation
