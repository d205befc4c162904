package app.ui.helpers

import java.util.concurrent.CancellationException

/**
 * The base of the app's use cases: a subclass does its work in [executeSuspend], and callers run it
 * through [runCatchingSuspend] (or [invoke]), which gives the outcome as a Result.
 *
 * This is the use-case base of app/ui/helpers/ScreenComposables.kt (an R8 merge of this class with
 * unrelated composables and helpers); only the members that the running app calls are built here.
 */
abstract class ScreenComposables {

    /**
     * executeSuspend's failures come back as a value instead of being thrown: any Exception becomes
     * a failed Result. Cancellation and Throwables that are not Exception still propagate.
     */
    suspend fun runCatchingSuspend(params: Any?): Result<Any?> {
        return try {
            Result.success(executeSuspend(params))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend operator fun invoke(params: Any?): Result<Any?> = runCatchingSuspend(params)

    abstract suspend fun executeSuspend(params: Any?): Any?
}
