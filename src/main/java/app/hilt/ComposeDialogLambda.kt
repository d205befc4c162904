package app.hilt

import app.base.LoadState
import app.dialog.ActionDialogFragment
import app.dialog.DialogConfig
import app.dialog.DialogType
import com.bravara.ev.R

/** Shows the retry dialog for an invoice document and keeps it as the fragment's active dialog. */
class ComposeDialogLambda(private val fragment: InvoiceOverviewFragment) : (String, String) -> Unit {
    override fun invoke(invoiceId: String, invoiceTitle: String) {
        val type = DialogType.DECISION
        val dialog = ActionDialogFragment()
        dialog.cancellable = type.isCancellable
        val dialogConfig = DialogConfig(type)
        val retryText = fragment.getString(R.string.retry_dialog_action_retry)
        // Kind 0 makes the retry button rerun the document action for this invoice's id and title.
        dialogConfig.retryListener = InvoiceClickListener(fragment, 0, invoiceId, invoiceTitle)
        dialogConfig.errorMessage = retryText
        dialog.config = dialogConfig
        // Once shown, the dialog starts the document download it waits for.
        val shownDialog = dialog.show(fragment.activity, "downDlg", Runnable { fragment.viewModel.downloadInvoice(invoiceId, invoiceTitle) })
        // The dialog opens in the loading state and is kept on the fragment so it stays reachable
        // after this call returns.
        shownDialog.updateState(LoadState.LOADING)
        fragment.activeDialog = shownDialog
    }
}
