package app.locationpreview3

import sheet.BottomSheetController

/**
 * The delayed sheet update of [LocationPreviewBottomSheet.scheduleSheetState]: a [manual] request
 * opens the preview fully, any other one leaves it at its peek height; then the preview's
 * refresh, cancelled when the update was scheduled, starts again.
 */
class SheetStateRunnable(
    private val sheet: LocationPreviewBottomSheet,
    private val manual: Boolean,
) : Runnable {

    override fun run() {
        if (manual) {
            BottomSheetController.expandSheet(sheet)
        } else {
            // A collapsible sheet stops at its peek height.
            BottomSheetController.hideSheet(sheet)
        }
        sheet.locationPreviewViewModel.startPeriodicRefresh()
    }
}
