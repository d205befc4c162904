package app.hilt

import android.view.View

/**
 * The case of InvoiceClickListener that the app reaches (InvoiceClickListener.kt is the R8-merged
 * listener with the other cases): kind 0, the retry button of the invoice download dialog
 * (ComposeDialogLambda), which downloads the invoice again.
 */
class InvoiceClickListener(private val owner: Any, private val kind: Int, private val secondary: Any?, private val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as InvoiceOverviewFragment
                val documentId = secondary as String
                val documentRef = payload as String
                val viewModel = fragment.viewModel
                // Kind 0 runs in viewModelScope, so the document action is cancelled only when the
                // view model is cleared, not when the view goes away.
                viewModel.downloadInvoice(documentId, documentRef)
            }
        }
    }
}
