package aldevia

/**
 * Where the car selection's list of cars stands: not asked for yet, loading, loaded, or failed
 * with the error the car service gave.
 */
sealed interface CarsState

object InitialCarsState : CarsState

object LoadingCarsState : CarsState

object LoadedCarsState : CarsState

data class CarsErrorState(val error: Throwable) : CarsState
