package callback

import android.view.View
import android.widget.ImageView
import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior
import sheet.BottomSheetController

/**
 * What a [FinderSheetBehavior] tells about its sheet. BottomSheetController.setUp fills it: the dim
 * layer behind the sheet, the controller to notify, the behavior itself and the sheet's flap icon
 * (the view tagged "flap", if any).
 */
class SheetCallback {
    lateinit var dimView: View
    lateinit var controller: BottomSheetController
    lateinit var behavior: FinderSheetBehavior<*>
    var flap: ImageView? = null

    /** Whether a tap on the dim layer closes the sheet. */
    var closeOnTouchOutside: Boolean = false
        set(value) {
            field = value
            dimView.setOnClickListener(if (value) View.OnClickListener { controller.hide(true) } else null)
            dimView.isClickable = value
        }

    /** The flap turns over as the sheet expands and collapses. */
    val expandIcon: ImageView?
        get() = flap

    /** The dim layer, shown only while the sheet is above its collapsed position. */
    val expandedContent: View
        get() = dimView

    /**
     * [slideOffset] is 0 collapsed, 1 expanded and negative below collapsed: the dim layer fades in
     * with the offset above collapsed, and the controller gets every offset.
     */
    fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (slideOffset > 0f) {
            dimView.visibility = View.VISIBLE
            dimView.alpha = slideOffset
        } else {
            dimView.alpha = 0f
            dimView.visibility = View.GONE
        }
        controller.onSlideOffset(slideOffset)
    }
}
