package app.locationpreview3

import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior

/**
 * The delayed update of [LocationPreviewBottomSheet.showPeekSheet]: the sheet settles in [state], with animation.
 */
class PeekSheetRunnable(private val sheet: LocationPreviewBottomSheet, private val state: Int) : Runnable {

    override fun run() {
        (sheet.sheet as FinderSheetBehavior<*>?)?.setState(state, true)
    }
}
