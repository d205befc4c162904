package app.locationpreview3

import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The delayed update of [LocationPreviewBottomSheet.showPeekSheet]: the sheet settles at the peek
 * height just set, with animation.
 */
class PeekSheetRunnable(private val sheet: LocationPreviewBottomSheet) : Runnable {

    override fun run() {
        (sheet.sheet as FinderSheetBehavior<*>?)?.setState(BottomSheetBehavior.STATE_COLLAPSED, true)
    }
}
