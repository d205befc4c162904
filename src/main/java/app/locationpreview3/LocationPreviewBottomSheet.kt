package app.locationpreview3

import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import preview.PreviewScreens
import app.finder.FinderFragment
import app.finder.OpenQrScannerEvent
import app.runnable.DelayedRunnable
import app.ui.binding.AbstractComposeContainerBinding
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel
import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import sheet.BottomSheetController

/**
 * Bottom sheet controller for location preview display
 */
class LocationPreviewBottomSheet(
    val locationPreviewViewModel: LocationPreviewViewModel
) : BottomSheetController() {

    var binding: AbstractComposeContainerBinding? = null
    var sheetController: FinderFragment? = null
    var defaultPeekHeight: Int = 0
    var peekHeight: Int = 0
    var activity: FragmentActivity? = null
    override fun isCollapsible(): Boolean = true

    override fun setLoading(loading: Boolean) {
        sheetController?.onSellaTorChanged(loading)
    }

    /**
     * The sheet's Compose content: the location preview of the recommended stations (as the finder's preview sheet),
     * whose charge button opens the QR scanner (the finder's OpenQrScannerEvent).
     */
    @Composable
    fun Content(coordinator: View, root: View) {
        PreviewScreens.previewSheet(locationPreviewViewModel, this, sheetController, activity) { sheetController?.handleUiEvent(OpenQrScannerEvent) }
    }

    override fun onSlideOffset(slideOffset: Float) {
        // Without a sheet controller, slide offsets are ignored.
        sheetController?.let { controller ->
            val behavior = sheet as FinderSheetBehavior<*>?
            // -1 stands for an automatic peek height
            val height = if (behavior != null) {
                if (behavior.peekHeightAuto) -1 else behavior.peekHeight
            } else {
                // Without a FinderSheetBehavior, this falls back to defaultPeekHeight, which stays
                // 0 until assigned.
                defaultPeekHeight
            }
            controller.mapManager.setBottomPadding(slideOffset, height)
        }
    }

    /**
     * Cancels the pending refresh and posts a delayed sheet update
     */
    fun scheduleSheetState(manual: Boolean) {
        // The pending refresh is cancelled even when there is no binding and so nothing gets
        // posted.
        locationPreviewViewModel.refreshJob?.cancel()
        binding?.container?.postDelayed(
            DelayedRunnable(this, manual, 3),
            300L
        )
    }

    /**
     * Restores the peek height unless the sheet is expanded and posts a delayed sheet update
     */
    fun showPeekSheet() {
        // Recommendations are requested before the state check, so this still happens when the
        // method returns early.
        locationPreviewViewModel.requestRecommendations()

        val peekSheet = sheet as FinderSheetBehavior<*>?
        if (peekSheet != null && peekSheet.state == BottomSheetBehavior.STATE_EXPANDED) return

        // With a null sheet, no peek height is set, but the delayed update is still posted.
        peekSheet?.setPeekHeight(peekHeight)
        (sheet as FinderSheetBehavior<*>?)?.skipAnimation = false
        // Uses the same 300 ms delay as scheduleSheetState.
        binding?.container?.postDelayed(
            PeekSheetRunnable(this, 3),
            300L
        )
    }
}
