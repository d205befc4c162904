package app.usecase

import app.version.VersionService
import com.bravara.lib.domain.others.model.Version
import kotlinx.coroutines.CancellationException
import requests.VersionCheckParams

/**
 * A use case that runs one suspending call of the service it is built on (the DI builds one over
 * the version service for the main screen, over the join-code validator for the order flow and
 * the tariff details, and over the charging stations for the route planner). Failures come back
 * as a failed [Result]; cancellation is passed on.
 */
class SuspendUseCaseRunner(val service: Any) {

    /**
     * Asks the backend whether the app or the legal documents accepted in [params] need an update.
     * The result holds null when the backend has no version information.
     */
    suspend fun check(params: VersionCheckParams): Result<Version?> {
        return try {
            Result.success(
                (service as VersionService).getVersion(
                    params.termsVersion,
                    params.privacyVersion,
                    params.userVersion,
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
