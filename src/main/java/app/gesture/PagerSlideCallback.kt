package app.gesture

import androidx.viewpager.widget.ViewPager
import sheet.BottomSheetController

/**
 * Keeps the nested scrolling of the tab pager's current page in step with the sheet: told whether
 * the sheet is expanded, it records that for the current page (the controller's state) and gives
 * nested scrolling to the page's scroll view when expanded, to its list when collapsed.
 */
class PagerSlideCallback(
    private val controller: BottomSheetController,
    private val pager: ViewPager,
) : (Boolean) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(expanded: Boolean) {
        (controller.data as? MutableMap<Int, Boolean>)?.put(controller.state, expanded)
        BottomSheetController.updatePagerNestedScrolling(pager, controller.state, expanded)
    }
}
