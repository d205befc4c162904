package usecase

import android.util.Log

/**
 * One operation of the domain layer: [execute] takes its parameters and returns its result.
 */
abstract class UseCase<P, R> {
    abstract fun execute(params: P): R

    operator fun invoke(params: P): R = execute(params)

    companion object {
        /** Errors that a caller swallows are logged here. */
        @JvmStatic
        fun handleError(error: Throwable) {
            Log.e("UseCase", "use case failed", error)
        }
    }
}
