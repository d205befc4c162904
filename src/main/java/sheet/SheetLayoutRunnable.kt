/*
 * Sizes a sheet when run: it sets the sheet's height to the coordinator height minus offset, then
 * passes the peek height to the controller's behavior.
 */
package sheet

import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior

class SheetLayoutRunnable(
    private val sheetView: ViewGroup,
    private val coordinatorLayout: CoordinatorLayout,
    private val offset: Int,
    private val controller: BottomSheetController,
    private val peekHeight: Int
) : Runnable {
    override fun run() {
        val params = sheetView.layoutParams as CoordinatorLayout.LayoutParams
        // For example, a 1800-pixel coordinator with offset 300 gives a sheet height of 1500.
        params.height = coordinatorLayout.height - offset
        sheetView.layoutParams = params
        (controller.sheet as FinderSheetBehavior<*>?)?.setPeekHeight(peekHeight)
    }
}
