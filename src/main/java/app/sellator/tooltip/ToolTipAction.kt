/*
 * Packs each step of a tooltip popup's lifecycle into one callable object whose action code picks
 * the step, so steps can be handed around as plain () -> Unit callbacks. Code 2 attaches the
 * overlay and bubble to the anchor offset's view and sets the margins, then posts code 3. Code 3
 * runs after layout: it places the bubble and arrows beside the anchor, plays the show animation
 * and restacks the close button if it overlaps the first action. Code 5 plays the hide animation
 * and then runs code 1, code 0 hides and then runs code 6, and codes 1 and 4 dismiss. Any other
 * code invokes the state's callback.
 */
package app.sellator.tooltip

import android.graphics.Rect
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import timber.log.Timber
import com.bravara.ev.R

class ToolTipAction(private val toolTip: ToolTipPopup, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> toolTip.playAnimation(toolTip.hideAnimation, ToolTipAction(toolTip, 6))
            1 -> toolTip.dismiss()
            2 -> {
                val showAction = ToolTipAction(toolTip, 3)
                val binding = toolTip.binding
                // The overlay is added before the bubble, so the bubble is drawn on top of it in
                // the same container.
                val container = toolTip.anchorOffset?.view as? ViewGroup
                if (container != null) {
                    val overlay = toolTip.overlayView
                    if (overlay != null) {
                        container.addView(overlay)
                    }
                }
                val container1 = toolTip.anchorOffset?.view as? ViewGroup
                container1?.addView(binding.root)
                val bubble = binding.root
                val defaultMargin = toolTip.context.resources.getDimensionPixelSize(R.dimen.default_margin_small)
                // With a right-pointing arrow, the end margin spans from the anchor's left edge to
                // the screen's right edge, so the bubble ends at the anchor; for example, screen
                // width 1080 and anchor x 900 give 180 px.
                val endMargin = if (toolTip.arrowDirection == Direction.RIGHT) {
                    toolTip.screenSize().x - toolTip.locationOnScreen(toolTip.anchorView).x
                } else defaultMargin
                // With a left-pointing arrow, the start margin is the anchor's right edge on
                // screen, so the bubble starts just past the anchor.
                val startMargin = if (toolTip.arrowDirection == Direction.LEFT) {
                    toolTip.boundsOnScreen(toolTip.anchorView).right
                } else defaultMargin
                val params: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(startMargin, defaultMargin, endMargin, defaultMargin)
                bubble.layoutParams = params
                // Position the bubble once it has been measured
                binding.root.post { showAction() }
            }
            3 -> {
                val showAnimation = toolTip.showAnimation
                val context = toolTip.context
                val binding = toolTip.binding
                when (toolTip.arrowDirection) {
                    Direction.UP, Direction.DOWN -> {
                        val direction = toolTip.arrowDirection
                        if (direction != Direction.RIGHT && direction != Direction.LEFT) {
                            val arrow = toolTip.primaryArrow(direction)
                            val arrow1 = toolTip.secondaryArrow(direction)
                            toolTip.alignArrowHorizontally(arrow, toolTip.anchorView)
                            toolTip.alignArrowHorizontally(arrow1, toolTip.anchorView)
                            val anchorY = toolTip.locationOnScreen(toolTip.anchorView).y
                            val bubbleHeight = binding.root.height
                            val offset = toolTip.margin.toFloat()
                            val bubble = binding.root
                            // UP puts the bubble below the anchor and DOWN puts it above; for
                            // example, anchor y 400, anchor height 100 and margin 16 give y 516
                            // for UP, and with a bubble height of 200 they give 184 for DOWN.
                            bubble.y = when (direction) {
                                Direction.UP -> toolTip.anchorView.height + anchorY + offset - 0
                                Direction.DOWN -> anchorY - bubbleHeight - offset
                                else -> 0.0f
                            }
                            arrow.animate()
                            arrow1.animate()
                            toolTip.playAnimation(showAnimation, null)
                        }
                    }
                    Direction.RIGHT, Direction.LEFT -> {
                        val direction = toolTip.arrowDirection
                        if (direction != Direction.UP && direction != Direction.DOWN) {
                            val offset = toolTip.margin.toFloat()
                            val arrow = toolTip.primaryArrow(direction)
                            val arrow1 = toolTip.secondaryArrow(direction)
                            toolTip.alignArrowVertically(arrow, toolTip.anchorView)
                            toolTip.alignArrowVertically(arrow1, toolTip.anchorView)
                            // In the lower half of the screen the bubble's bottom lines up with
                            // the anchor's bottom; otherwise its top lines up with the anchor's
                            // top.
                            if (toolTip.isAnchorInLowerHalf()) {
                                binding.root.y = toolTip.boundsOnScreen(toolTip.anchorView).bottom.toFloat() - binding.root.height
                            } else {
                                binding.root.y = toolTip.boundsOnScreen(toolTip.anchorView).top.toFloat()
                            }
                            when (direction) {
                                Direction.RIGHT -> {
                                    val bubble = binding.root
                                    // RIGHT shifts the bubble left by the margin from its laid-out
                                    // position, whose end margin already stops it at the anchor.
                                    bubble.x = bubble.x - offset
                                }
                                // LEFT places the bubble one margin past the anchor's right edge,
                                // which is measured in the anchor's parent coordinates.
                                Direction.LEFT -> binding.root.x = toolTip.anchorView.right + offset
                                else -> Timber.w("Direction ${direction.name} is not need")
                            }
                            arrow.animate()
                            arrow1.animate()
                            toolTip.playAnimation(showAnimation, null)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val actions = binding.contentBox
                val closeButton = binding.actionButton
                // Only the first child of contentBox is tested for overlap; with no children, the
                // layout stays as it is.
                val firstChild = actions.getChildAt(0)
                var overlaps = false
                if (firstChild != null) {
                    overlaps = Rect.intersects(toolTip.boundsOnScreen(firstChild), toolTip.boundsOnScreen(closeButton))
                }
                // Move the close button below the actions when they overlap
                if (overlaps) {
                    // The actions row is pinned to the end, and the close button is stacked
                    // beneath it with a small top margin.
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                    actions.layoutParams = params
                    val params1 = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params1.topMargin = context.resources.getDimensionPixelSize(R.dimen.default_margin_very_small)
                    params1.addRule(RelativeLayout.BELOW, actions.id)
                    params1.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                    closeButton.layoutParams = params1
                    // forceLayout marks the bubble for a fresh layout so that the new rules take
                    // effect.
                    binding.root.forceLayout()
                }
            }
            4 -> toolTip.dismiss()
            5 -> toolTip.playAnimation(toolTip.hideAnimation, ToolTipAction(toolTip, 1))
            6 -> ToolTipPopup.onHidden(toolTip)
            else -> toolTip.state?.callback?.invoke()
        }
    }
}
