package app.runnable

import app.locationpreview3.LocationPreviewBottomSheet
import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior
import sheet.BottomSheetController

/**
 * The delayed sheet update of [LocationPreviewBottomSheet.scheduleSheetState]: a [manual] request
 * settles the preview in [state], any other one leaves it at its peek height; then the preview's
 * refresh, cancelled when the update was scheduled, starts again.
 */
class DelayedRunnable(
    private val sheet: LocationPreviewBottomSheet,
    private val manual: Boolean,
    private val state: Int,
) : Runnable {

    override fun run() {
        if (manual) {
            (sheet.sheet as FinderSheetBehavior<*>?)?.setState(state, false)
        } else {
            // A collapsible sheet stops at its peek height.
            BottomSheetController.hideSheet(sheet)
        }
        sheet.locationPreviewViewModel.startPeriodicRefresh()
    }
}
