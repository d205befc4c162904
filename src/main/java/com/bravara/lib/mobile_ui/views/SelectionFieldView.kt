package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.selection.SelectionDialogViewModel
import app.ui6.SelectionDialog
import app.ui6.TextCallback

/**
 * A text field whose value is picked from a list: a tap opens a [SelectionDialog] over the view
 * model's entries, and the picked entry becomes the text.
 */
class SelectionFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var viewModel: SelectionDialogViewModel? = null

    /** The dialog on screen, if any. */
    var dialog: SelectionDialog? = null

    init {
        setOnClickListener { showSelectionDialog() }
    }

    /** A null model leaves the field without a list. */
    fun setViewModel(viewModel: SelectionDialogViewModel?) {
        this.viewModel = viewModel
        viewModel?.callbacks?.textCallback = object : TextCallback {
            override fun onClosed() {}

            override fun onSelected(str: String) {
                text = str
            }
        }
    }

    fun showSelectionDialog() {
        val model = viewModel ?: return
        if (dialog != null) return
        val activity = findActivity(context) ?: return
        if (activity.isFinishing) return
        model.selectedText = text?.toString()?.takeIf { it.isNotEmpty() }
        val newDialog = SelectionDialog()
        newDialog.viewModel = model
        newDialog.dismissListener = android.content.DialogInterface.OnDismissListener { dialog = null }
        dialog = newDialog
        activity.supportFragmentManager.beginTransaction()
            .add(newDialog, "selDlg$$id")
            .commitAllowingStateLoss()
    }

    private fun findActivity(context: Context?): FragmentActivity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return null
    }
}
