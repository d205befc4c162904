package app.sheet

import androidx.viewpager.widget.ViewPager
import sheet.BottomSheetController

/**
 * Follows the tab pager of a bottom sheet: the selected page becomes the controller's state, and
 * nested scrolling moves to that page with the expanded flag recorded for it (data maps a page to
 * that flag; a page without one counts as collapsed).
 */
class SheetPageChangeListener(
    private val controller: BottomSheetController,
    private val pager: ViewPager,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        controller.state = position
        val expanded = (controller.data as? Map<*, *>)?.get(position) as Boolean? ?: false
        BottomSheetController.updatePagerNestedScrolling(pager, position, expanded)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
