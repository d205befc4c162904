/*
 * Shows a SelectionViewModel in a dialog built on MobDialog and binds the model through data
 * binding when the view is created. On each resume the model's current selection is pushed into
 * its selectionState. On dismissal the onDismissed callback runs before the optional
 * DialogInterface listener. The Factory creates instances that cannot be cancelled and already
 * hold their model.
 */
package com.bravara.lib.ui.views.selectiondialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravara.lib.ui.commons.dialog.MobDialog
import databinding.SelectionDialogBinding
import viewmodel.SelectionViewModel

class SelectionDialog: MobDialog() {
    private var viewModel: SelectionViewModel? = null
    /**
     * Defaults to a no-op so onDismiss can call it without a null check.
     */
    private var onDismissed: (SelectionDialog) -> Unit = this::ignoreDismiss

    private fun ignoreDismiss(dialogFragment: SelectionDialog) {}

    fun setOnDismissed(didDismiss: (SelectionDialog) -> Unit) {
        onDismissed = didDismiss
    }

    /**
     * Drops the model and the dismiss listener but leaves onDismissed in place.
     */
    fun clearCallbacks() {
        viewModel = null
        dismissListener = null
    }

    fun setViewModel(viewModel: SelectionViewModel) { this.viewModel = viewModel }

    private var dismissListener: DialogInterface.OnDismissListener? = null
    
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) { dismissListener = onDismissListener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = SelectionDialogBinding.inflate(inflater)
        // The model must be set before the view is created, since it is bound only here.
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed(this)
        dismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        if (model != null) {
            model.selectionState.update(model.currentSelection)
        }
    }

    companion object Factory {
        fun create(viewModel: SelectionViewModel): SelectionDialog {
            val dialog = SelectionDialog()
            dialog.setViewModel(viewModel)
            dialog.setCancelable(false)
            return dialog
        }
    }
}
