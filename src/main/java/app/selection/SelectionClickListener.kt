package app.selection

import android.view.View

/** The selection dialog's buttons: [kind] 0 is retry, 1 is close. */
class SelectionClickListener(private val viewModel: SelectionDialogViewModel, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> viewModel.onRetry()
            else -> viewModel.onClose()
        }
    }
}
