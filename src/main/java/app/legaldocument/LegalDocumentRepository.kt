/*
 * Fetches the current legal document URLs from the API and keeps one PDF per document type in a
 * private "legal_documents" folder, recording in SharedPreferences which URL each local file came
 * from. Every file path comes from getDocumentFile, so bundled copies and downloads share one
 * location. copyBundledAsset fills that file from app assets only when no file exists yet.
 * syncDocument downloads to a temporary file, renames it over the target, and only then stores the
 * URL, so any failure keeps the old copy and the next sync retries.
 */
package app.legaldocument

import android.content.Context
import androidx.core.content.edit
import com.bravara.lib.data.commons.base.exceptions.DataError.EmptyResponseException
import com.bravara.lib.data.legaldocument.api.LegalDocumentApi
import network.GsonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import legal.LegalDocument
import legal.LegalDocuments
import timber.log.Timber
import data.DataRepository
import java.io.File

class LegalDocumentRepository(
    val context: Context,
    val api: LegalDocumentApi,
    val errorHandler: GsonAdapter,
) : DataRepository() {
    /**
     * Opened on first use; holds one "document_url_<fileName>" entry per synced document.
     */
    val preferences by lazy {
        context.getSharedPreferences("legalDocumentPrefs", Context.MODE_PRIVATE)
    }
    /**
     * mkdirs runs once, on first access, so the folder exists before any file is written there.
     */
    val documentsDirectory by lazy { File(context.filesDir, "legal_documents").apply { mkdirs() } }

    /**
     * The current document URLs. A 302 counts as success; any other failure goes to
     * errorHandler, which throws.
     */
    suspend fun getLegalDocuments(): LegalDocuments = runWithDomainErrorMapping {
        val response = api.getDocuments()
        // For example, a 302 goes on to body parsing, while a 404 goes to throwApiError.
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.throwApiError(response)
        }
        // A passing response with no body becomes EmptyResponseException.
        val body = response.body() ?: throw EmptyResponseException
        body.toDomain()
    }

    fun getDocumentFile(documentType: LegalDocument): File {
        return File(documentsDirectory, "${documentType.fileName}.pdf")
    }

    fun copyBundledAsset(documentType: LegalDocument): File? {
        val localFile = getDocumentFile(documentType)
        // An existing file wins, whether it was copied earlier or downloaded, so the asset never
        // overwrites synced content.
        if (localFile.exists()) return localFile
        return try {
            context.assets.open(documentType.assetPath).use { input ->
                localFile.outputStream().use { output -> input.copyTo(output) }
            }
            localFile
        } catch (e: Exception) {
            // Any failure, including a missing asset, is logged and returns null.
            Timber.e(e, "Failed to copy bundled asset for ${documentType.fileName}")
            null
        }
    }

    /**
     * The calls run in order and each one catches its own errors, so one failed document does not
     * stop the rest.
     */
    suspend fun syncAllDocuments(documents: LegalDocuments) {
        syncDocument(documents.termsAndConditionsUrl, LegalDocument.TERMS_AND_CONDITIONS)
        syncDocument(documents.contractRevocationPolicyUrl, LegalDocument.CONTRACT_REVOCATION_POLICY)
        syncDocument(documents.zendaVoRevocationPolicyUrl, LegalDocument.CHARGING_CARD_REVOCATION_POLICY)
        syncDocument(documents.tariffBookingRevocationPolicyUrl, LegalDocument.TARIFF_BOOKING_REVOCATION_POLICY)
    }

    suspend fun syncDocument(url: String, documentType: LegalDocument) {
        val storedUrl = preferences.getString("document_url_${documentType.fileName}", null)
        // A matching URL means the local file is current. A null entry, meaning never synced,
        // never matches, so the download runs.
        if (storedUrl == url) return
        try {
            withContext(Dispatchers.IO) {
                val file = getDocumentFile(documentType)
                // Writing to a temporary file first leaves the current PDF untouched until the
                // download completes.
                val tempFile = File(documentsDirectory, "${documentType.fileName}.pdf.tmp")
                tempFile.outputStream().use { output ->
                    api.getDocument(url).use { body ->
                        body.byteStream().use { input -> input.copyTo(output) }
                    }
                }
                // A failed rename throws IllegalStateException, which is caught below, so the URL
                // is not recorded.
                check(tempFile.renameTo(file)) { "Could not replace ${file.name}" }
            }
            // The URL is saved only after the file is in place; if an earlier step throws, the
            // next call downloads again.
            preferences.edit { putString("document_url_${documentType.fileName}", url) }
            Timber.d("Synced ${documentType.fileName}")
        } catch (e: Exception) {
            // Errors are only logged, so the caller gets no signal that the sync failed.
            Timber.e(e, "Sync failed for ${documentType.fileName}, keeping existing local copy")
        }
    }
}
