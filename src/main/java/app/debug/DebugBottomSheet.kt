/*
 * Shows a debug bottom sheet bound to a view model shared with the host activity, which it also
 * returns as its ColorSkinViewModel.
 */
package app.debug

import androidx.fragment.app.activityViewModels
import app.ui.binding.DebugSheetBinding
import app.ui5.ColorSkinViewModel
import app.bottomsheet.BaseBottomSheet
import app.events.UiEvent
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.debug.DebugBottomSheetViewModel

open class DebugBottomSheet : BaseBottomSheet<DebugSheetBinding>() {
    private val viewModel: DebugBottomSheetViewModel by activityViewModels()

    final override val layoutId = R.layout.layout_debug_sheet

    final override fun getViewModel(): ColorSkinViewModel {
        return viewModel
    }

    /** The debug sheet's view model sends no events. */
    final override fun handleEvent(event: UiEvent) = Unit

    final override fun onPause() {
        // Each pause dismisses the sheet, allowing state loss, so it does not reappear when the
        // screen returns.
        dismissAllowingStateLoss()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        // Refills the items on every resume.
        viewModel.populateItems()
    }
}
