package app.debug

import androidx.fragment.app.activityViewModels
import app.ui.binding.DebugSheetBinding
import app.ui5.ColorSkinViewModel
import app.ui6.LoadStateMapping
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.debug.DebugBottomSheetViewModel

open class DebugBottomSheet : LoadStateMapping<DebugSheetBinding>() {
    /**
     * Scoped to the activity, so the sheet and its activity share one instance.
     */
    private val viewModel: DebugBottomSheetViewModel by activityViewModels()

    final override val layoutRes = R.layout.layout_debug_sheet

    final override fun provideViewModel(): ColorSkinViewModel {
        return viewModel
    }

    final override fun onPause() {
        // Allows state loss so that dismissing after state is saved does not throw.
        dismissAllowingStateLoss()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        // Items are rebuilt on every resume, not only on the first show.
        viewModel.populateItems()
    }
}
