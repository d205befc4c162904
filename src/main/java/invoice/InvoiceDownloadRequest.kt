package invoice

import java.io.File

/**
 * What the invoice download needs: the invoice to fetch, the folder to write it to, the file's name
 * and its extension (with its leading dot, as app.export.ExportFormat gives it).
 */
data class InvoiceDownloadRequest(
    val invoiceId: String,
    val directory: File,
    val fileName: String,
    val fileExtension: String,
) {
    /**
     * The file the invoice is written to.
     */
    val file: File
        get() = File(directory, "$fileName$fileExtension")
}
