/*
 * A bottom sheet that shares OperatorFilterBottomSheetViewModel with its hosting activity and
 * turns three UI event types into caller-supplied callbacks. handleEvent runs the matching
 * callback and then dismisses the sheet. Pausing also dismisses it, without running any callback.
 * The callbacks are cleared in onDestroyView, so they must be set again each time the sheet's view
 * is created.
 */
package app.filter.operator

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui5.ColorSkinViewModel
import app.bottomsheet.BaseBottomSheet
import app.events.UiEvent
import app.ui.binding.OperatorFilterSheetBinding
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterBottomSheetViewModel

class OperatorFilterBottomSheet : BaseBottomSheet<OperatorFilterSheetBinding>() {

    // View model scoped to the hosting activity
    @Suppress("UNCHECKED_CAST")
    private val viewModel = ViewModelLazy(
        OperatorFilterBottomSheetViewModel::class,
        RequireActivityProvider(this, 0) as () -> ViewModelStore,
        RequireActivityProvider(this, 2) as () -> ViewModelProvider.Factory,
        RequireActivityProvider(this, 1) as () -> CreationExtras
    )

    override fun getViewModel(): ColorSkinViewModel = viewModel.value

    /**
     * Each callback is optional; a null one is skipped and the sheet still dismisses.
     */
    var onApplyCallback: OperatorFilterCallback? = null
    var onClearCallback: OperatorFilterCallback? = null
    var onCancelCallback: OperatorFilterCallback? = null

    override val layoutId: Int
        get() = R.layout.layout_operator_sheet

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is OperatorSectionHeader -> {
                onApplyCallback?.invoke()
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }

            is OperatorSectionDivider -> {
                onClearCallback?.invoke()
                dismissAllowingStateLoss()
            }

            is OperatorSectionFooter -> {
                onCancelCallback?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onPause() {
        // Dismissing before super.onPause closes the sheet whenever the host pauses, with no
        // callback invoked.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onDestroyView() {
        // Clearing here drops the references to the caller's lambdas once the view is gone.
        onApplyCallback = null
        onClearCallback = null
        onCancelCallback = null
        super.onDestroyView()

    }

}
