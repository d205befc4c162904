package app.legaldocument

import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * Startup step: fetches the current legal document URLs and downloads each document whose URL
 * changed. Without a connection the bundled or earlier downloaded copies stay in use.
 */
class SyncLegalDocumentsUseCase(private val repository: LegalDocumentRepository) {

    suspend operator fun invoke(params: Unit) {
        try {
            repository.syncAllDocuments(repository.getLegalDocuments())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Legal documents sync failed")
        }
    }
}
