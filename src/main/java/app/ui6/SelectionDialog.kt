package app.ui6

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.dialog.BaseDialogFragment
import app.selection.SelectionDialogViewModel
import app.ui.binding.SelectionDialogBinding
import com.bravara.ev.R

/**
 * Shows a [SelectionDialogViewModel]'s list; it closes itself once a row is picked or the close
 * button is tapped. Back press and outside taps don't close it.
 */
class SelectionDialog : BaseDialogFragment() {

    var viewModel: SelectionDialogViewModel? = null

    /** Told when the dialog is gone. */
    var dismissListener: DialogInterface.OnDismissListener? = null

    /** Closes this dialog. */
    var callback: (() -> Unit)? = { dismissAllowingStateLoss() }

    /** What the view model reports to while this dialog is shown: a choice or a close. */
    var listener: TextCallback? = object : TextCallback {
        override fun onClosed() {
            callback?.invoke()
        }

        override fun onSelected(str: String) {
            callback?.invoke()
        }
    }

    init {
        cancellable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<SelectionDialogBinding>(inflater, R.layout.dialog_selection, container, false)
        val model = viewModel
        model?.callbacks?.dialogCallback = listener
        binding.setViewModel(model)
        binding.executePendingBindings()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
}
