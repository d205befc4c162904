/*
 * Runs one startup job chosen by index: 0 migrates preferences, 1 syncs legal documents, and any
 * other index calls the plug-type reset use case on profile changes; run suspends until that job
 * ends.
 */
package app.injection

import app.stream.MappedFlow
import com.bravara.mobplus.mobile.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class AppStartupTask(
    private val index: Int,
    val app: App
) {
    suspend fun run() {
        when (index) {
            0 -> {
                val migrationManager = app.preferenceMigrationManager
                // The migration runs on the IO dispatcher, and run resumes only after it returns.
                withContext(Dispatchers.IO, { migrationManager.migrate() })
            }
            1 -> app.syncLegalDocumentsUseCase(Unit)
            else -> {
                // For mapped values A, A, B, distinctUntilChanged yields A, B and drop(1) leaves
                // B, so the use case runs once, with B.
                val useCase = app.resetPlugTypesWhenCarIsRemovedUseCase
                // The profiles list; MappedFlow turns it into the active profile's car id.
                val settingsState = useCase.profileProvider.profilesFlow
                // The current value is skipped, only later changes are handled
                MappedFlow(settingsState, 13)
                    .distinctUntilChanged()
                    .drop(1)
                    .onEach { useCase(it as String?) }
                    .collect(ResetPlugTypesCollector.INSTANCE)
            }
        }
    }
}
