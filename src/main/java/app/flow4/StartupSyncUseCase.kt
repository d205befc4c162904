/*
 * Returns whatever the startup sync store's load call gives, and ignores its Unit input.
 */
package app.flow4

import app.startup.StartupSync
import app.usecase.UseCase

class StartupSyncUseCase(
    private val repository: StartupSync,
) : UseCase<Unit, Any?>() {

    override fun resolve(target: Unit) = repository.store.load()
}
