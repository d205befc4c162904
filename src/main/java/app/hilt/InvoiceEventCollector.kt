package app.hilt

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import com.bravara.lib.mobile_ui.invoice.presentation.InvoiceDownloadFailed
import com.bravara.lib.mobile_ui.invoice.presentation.InvoiceEvent
import com.bravara.lib.mobile_ui.invoice.presentation.OpenInvoice
import java.io.File

/**
 * Handles the invoice view model's events on the overview fragment: a downloaded invoice closes
 * the download dialog and opens the PDF; a failed download turns the dialog to its retry state.
 */
class InvoiceEventCollector(private val fragment: InvoiceOverviewFragment) : suspend (InvoiceEvent) -> Unit {
    override suspend fun invoke(event: InvoiceEvent) {
        when (event) {
            is OpenInvoice -> {
                // The download dialog is dismissed even when the PDF is not opened.
                fragment.activeDialog?.dismiss()
                fragment.activeDialog = null
                val activity = fragment.activity
                // The PDF opens only while the activity is alive and the fragment is visible.
                if (activity != null && !activity.isFinishing && fragment.isVisible) {
                    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(event.path))
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "application/pdf")
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can display the PDF, so nothing is opened.
                    }
                }
            }
            InvoiceDownloadFailed -> {
                val dialog = fragment.activeDialog
                if (dialog != null) {
                    dialog.showResult(dialog.requireActivity(), null)
                }
            }
        }
    }
}
