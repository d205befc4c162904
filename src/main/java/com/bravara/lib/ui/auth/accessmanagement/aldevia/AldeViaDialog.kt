package com.bravara.lib.ui.auth.accessmanagement.aldevia

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravara.lib.ui.commons.dialog.MobDialog
import gg.CarAttribute
import nf.AldeViaViewModel
import og.fillDisplayMetrics
import th.AldeViaDialogBinding

/**
 * Filter picker for the car list. It has no list of its own; it fills the adapter owned by the
 * view model it is given.
 */
class AldeViaDialog : MobDialog() {

    // region Private Methods
    private fun setDialogWidth() {
        var displayMetrics = DisplayMetrics()
        activity?.fillDisplayMetrics(displayMetrics)
        var displayWidth = displayMetrics.widthPixels

        // The dialog takes 90% of the screen width
        val width = (displayWidth * 0.9).toInt()
        val size = Size(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setLayout(
            size.width, size.height
        )
    }
    // endregion

    // region Public Methods
    fun setAldeViaViewModel(aldeViaViewModel: AldeViaViewModel?) {
        // Only set through this setter, not saved in arguments. If it is null, the dialog closes
        // itself when its view is created.
        this.viewModel = aldeViaViewModel
    }
    // endregion

    // region Override Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A copy the system recreated (for example on rotation) has no view model, so it closes itself.
        if (viewModel == null) dismiss()

        val binding = AldeViaDialogBinding.inflate(inflater)

        binding.viewModel = this.viewModel
        // Binds the view model before the list is filled. The second call below flushes whatever
        // the fill changed.
        binding.executePendingBindings()

        // Fill the list with the values of the currently selected filter attribute
        when (viewModel?.getSelectedFilter()) {
            // The selected filter is compared with localized attribute names, so each branch needs
            // a context. If no name matches, nothing is submitted.
            context?.let { CarAttribute.MANUFACTURER.getName(it) } -> {
                viewModel?.carListAdapter?.let { adapter ->
                    adapter.setFilter(adapter.state.filterType)
                    adapter.submitList( adapter.state.manufacturers.toList())
                }
            }
            context?.let { CarAttribute.MODEL.getName(it) } -> {
                viewModel?.carListAdapter?.let { adapter ->
                    adapter.setFilter(adapter.state.filterType)
                    adapter.submitList( adapter.state.models.toList())
                }
            }
            context?.let { CarAttribute.EDITION.getName(it) } -> {
                viewModel?.carListAdapter?.let { adapter ->
                    adapter.setFilter(adapter.state.filterType)
                    adapter.submitList( adapter.state.editions.toList())
                }
            }
        }
        binding.executePendingBindings()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The adapter outlives this dialog, so its list is emptied on close.
        viewModel?.carListAdapter?.submitList(null)
    }

    override fun onResume() {
        super.onResume()
        // Done on every resume, once the dialog window exists; 1080 px wide gives a 972 px dialog.
        setDialogWidth()
    }
    // endregion

    private var viewModel: AldeViaViewModel? = null

    companion object {
        fun newInstance(aldeViaViewModel: AldeViaViewModel): AldeViaDialog {
            val dialog = AldeViaDialog()
            dialog.setAldeViaViewModel(aldeViaViewModel)
            return dialog
        }
    }
}
