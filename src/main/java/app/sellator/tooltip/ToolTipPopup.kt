package app.sellator.tooltip

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.databinding.DataBindingUtil
import app.finder.FinderFragment
import app.ui.binding.TooltipBinding
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.commons.tooltip.ToolTipArrowView

class ToolTipPopup(
    val context: Context,
    val text: String,
    val viewModel: FinderFragment
) {

    var onDismiss: (() -> Unit)? = null

    @JvmField val binding: TooltipBinding = DataBindingUtil.inflate<TooltipBinding>(
        LayoutInflater.from(context),
        R.layout.layout_tool_tip,
        null,
        false
    ) as TooltipBinding

    init {
        // The layout has no variables; its theme colours are StateFlows, which need a lifecycle owner.
        binding.lifecycleOwner = viewModel
    }

    var arrowDirection = Direction.DOWN
    /**
     * Placeholder until a real anchor is assigned; a detached View has zero width and height, so
     * any position derived from it starts at 0.
     */
    var anchorView: View = View(context)
    var anchorOffset: FinderFragment? = null

    var listener: AutoScrollMode? = null
    var callback: ToolTipAction? = null
    val items: ArrayList<Any> = ArrayList<Any>()

    var arrowColor = 0
    var width: Int? = null
    var gravity: Int? = null
    /** Space between the anchor and the bubble, in pixels. */
    var margin: Int = 0
    var state: ActionItem? = null

    /**
     * Scales from 90% to full size around the view's centre while fading in over 100 ms; fillAfter
     * keeps the final frame after the animation ends.
     */
    val showAnimation = AnimationSet(true).apply {
        duration = 100
        fillAfter = true
        addAnimation(ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
        addAnimation(AlphaAnimation(0f, 1f))
    }

    /**
     * Mirror of showAnimation: shrinks to 90% and fades out, and fillAfter keeps the view
     * invisible afterwards.
     */
    val hideAnimation = AnimationSet(true).apply {
        duration = 100
        fillAfter = true
        addAnimation(ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
        addAnimation(AlphaAnimation(1f, 0f))
    }

    /**
     * The default state item's action closes this popup.
     */
    init { state = ActionItem("", null, null) { dismiss() } }

    fun playAnimation(animation: AnimationSet, afterAnimation: (() -> Unit)?) {
        val animationListener = AnimationEndListener(this, afterAnimation)
        binding.root.run {
            this@run.animation = animation
            // The listener is attached after the animation is assigned to the view, so
            // afterAnimation runs for this run of the animation.
            this.animation.setAnimationListener(animationListener)
            startAnimation(animation)
        }
    }

    var overlayView: View? = null

    /**
     * Dismiss the ToolTip and its overlay.
     */
    fun dismiss() {
        // Each removal is skipped when there is no ViewGroup parent, so a repeated call removes
        // nothing but still invokes onDismiss again.
        binding.root.run {
            (parent as? ViewGroup)?.removeView(this)
        }

        overlayView?.run {
            (parent as? ViewGroup)?.removeView(this)
        }
        onDismiss?.run { invoke() }
    }

    /**
     * Retrieve current arrow location.
     *
     * @param direction Direction of ToolTip.
     * @return ArrowView that represents its location.
     */
    // The binding's arrows in ToolTipBinding's constructor order: 1 left, 3 down, 5 right, 7 up;
    // the even ones are their overlays.
    fun primaryArrow(direction: Direction): ToolTipArrowView {
        return when (direction) {
            Direction.UP -> binding.arrow7
            Direction.DOWN -> binding.arrow3
            Direction.LEFT -> binding.arrow1
            Direction.RIGHT -> binding.arrow5
        }
    }

    /**
     * Retrieve current arrow location.
     * Overlay case.
     *
     * @param direction Direction of ToolTip.
     * @return ArrowView that represents its location.
     */
    fun secondaryArrow(direction: Direction): ToolTipArrowView {
        return when (direction) {
            Direction.UP -> binding.arrow8
            Direction.DOWN -> binding.arrow4
            Direction.LEFT -> binding.arrow2
            Direction.RIGHT -> binding.arrow6
        }
    }

    /**
     * Retrieve the screen bounding box of the containing view.
     *
     * @param anchorView target anchor view.
     * @return Rect screen bounding box.
     */
    fun boundsOnScreen(anchorView: View): Rect {
        val point = locationOnScreen(anchorView)
        return Rect(
            point.x,
            point.y,
            point.x + anchorView.width,
            point.y + anchorView.height
        )
    }

    /**
     * Retrieve absolute position of view on screen.
     *
     * @param anchorView target anchor view.
     * @return Point of view's absolute location.
     */
    fun locationOnScreen(anchorView: View): Point {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // A location with both coordinates at 0 is treated as unavailable; the result then comes
        // from the argument's visible rect.
        if (location[0] != 0 || location[1] != 0) {
            return Point(location[0], location[1])
        }

        // Fall back to the visible rect of the given anchor view
        val rect = Rect()
        anchorView.getGlobalVisibleRect(rect)
        return Point(rect.left, rect.top)
    }


    fun screenSize(): Point {
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.run {
            defaultDisplay?.getSize(size)
        }
        // Stays 0,0 when the window service is missing.
        return size
    }

    fun isAnchorInLowerHalf(): Boolean {
        val anchorPosition = locationOnScreen(anchorView).let { anchorPosition ->
            Point(
                anchorPosition.x + (anchorView.width * 0.5).toInt(),
                anchorPosition.y + (anchorView.height * 0.5).toInt()
            )
        }
        // Compares the anchor's vertical centre with half the screen height, e.g. top 1500 and
        // height 100 give 1550 > 2400 / 2. With a 0,0 screen size, any positive centre counts as
        // lower half.
        return anchorPosition.y > screenSize().y / 2
    }

    fun alignArrowHorizontally(arrowView: ToolTipArrowView, anchorView: View) {
        // Integer division on the arrow width, e.g. arrow 21 and anchor 100 give 10 - 50 = -40, so
        // the arrow starts 40 px into the anchor and sits near its centre.
        val arrowOffsetX: Float = arrowView.width / 2 - anchorView.width * 0.5f
        val leftMargin: Int =
            if (binding.root.layoutParams is ViewGroup.MarginLayoutParams) {
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
            } else 0
        val anchorLocation = locationOnScreen(anchorView)
        // The container's left margin is subtracted so the screen position lines up inside the
        // margined container.
        arrowView.x = (anchorLocation.x - arrowOffsetX - leftMargin)
    }

    fun alignArrowVertically(arrowView: ToolTipArrowView, anchorView: View) {

        val isAnchorInLowerHalf = isAnchorInLowerHalf()
        val offsetFromTop =
            if (isAnchorInLowerHalf) (binding.root.height - this.anchorView.height) else 0
        arrowView.y = offsetFromTop + anchorView.height * 0.5f - arrowView.height * 0.5f
    }

    companion object {
        /** The last step of the hide chain: the hidden tooltip is taken off the screen. */
        fun onHidden(toolTip: ToolTipPopup) {
            toolTip.dismiss()
        }
    }
}
