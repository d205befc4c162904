/*
 * Runs once, on the container's first layout change, to start a list refresh and prepare the next
 * tutorial tooltip. The tooltip is skipped while another is current. Otherwise the first tooltip
 * that is enabled and not yet seen gets its overlay, texts, arrow direction and buttons set up,
 * and its showing is posted to the main thread. The owning fragment's sheet, panels and map
 * controls are then told that a tooltip is active.
 */
package app.finder

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import app.sellator.tooltip.ActionClickListener
import app.sellator.tooltip.AutoScrollMode
import app.sellator.tooltip.Direction
import app.sellator.tooltip.ToolTipPopup
import app.sellator.tooltip.ToolTipTask
import app.dispatch.SwitchRunnable
import app.scheduling.TaskRunnable
import app.ui.binding.LayoutToolTipButtonBinding
import kotlinx.coroutines.launch

class TooltipLayoutListener(
    val container: FrameLayout,
    val fragment: FinderFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first makes this one-shot, so later layout passes do not relaunch
        // the fill or build a second tooltip.
        container.removeOnLayoutChangeListener(this)
        with(fragment) {
            val model = finderViewModel
            // The fill runs in viewModelScope, independent of the tooltip steps below, and it
            // still runs when those steps return early.
            model.viewModelScope.launch {
                model.fillList(true)
            }

            val toolTips = mapLocationHelper
            // A tooltip already stored in current blocks selection, so at most one is prepared at
            // a time.
            if (toolTips == null || toolTips.current != null) {
                return
            }

            // Pick the first tooltip that bubbles are enabled for and that was not shown yet
            var next: ToolTipPopup? = null
            for (toolTip in toolTips.items) {
                val context = toolTips.context
                val preferences = context.getSharedPreferences(
                    context.packageName + "_preferences",
                    Context.MODE_PRIVATE
                )
                // The enabled flag defaults to true when absent; when it is false no item
                // qualifies and the loop ends with next still null.
                val shouldShow = if (!preferences.getBoolean("k_tutorial_bubbles_enabled", true)) {
                    false
                } else {
                    val shownIds = context.getSharedPreferences(
                        context.packageName + "_preferences",
                        Context.MODE_PRIVATE
                    ).getStringSet("k_tutorial_shown_ids", HashSet<String>()) as Set<String>;
                    // A missing shown-id set defaults to empty, so every tooltip counts as unseen
                    // and the first item in the list wins.
                    !shownIds.contains(toolTip.id)
                }
                if (shouldShow) {
                    next = toolTip
                    break
                }
            }
            if (next == null) {
                return
            }

            // Storing current here is what the check above reads to refuse a second tooltip.
            toolTips.current = next
            val binding = next.binding
            val context = next.context

            // Touch-blocking overlay, handed over to the tooltip after a short delay
            val overlayAction = next.overlayAction
            if (overlayAction != null) {
                val attachOverlay = SwitchRunnable(22, next, overlayAction)
                val overlay = View(context)
                overlay.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                overlay.isClickable = true
                // The overlay is clickable and so absorbs touches where it is placed; the runnable
                // that carries overlayAction runs 500 ms later.
                overlay.postDelayed(attachOverlay, 500L)
                next.overlay = overlay
            }

            val arrowUp = binding.arrowUp
            val message = binding.message
            val title = binding.title
            // All four arrows start hidden and the root is INVISIBLE, which keeps its layout space
            // without drawing it. Clearing the texts leaves them empty when a resource id is null.
            arrowUp.visibility = View.GONE
            binding.arrowDown.visibility = View.GONE
            binding.arrowLeft.visibility = View.GONE
            binding.arrowRight.visibility = View.GONE
            binding.root.visibility = View.INVISIBLE
            title.text = null
            message.text = null
            val titleRes = next.titleRes
            if (titleRes != null) {
                title.text = context.getString(titleRes)
            }
            val messageRes = next.messageRes
            if (messageRes != null) {
                message.text = context.getString(messageRes)
            }

            // Auto modes point the arrow towards the half of the screen the anchor is in
            val autoMode = next.autoMode
            // Example on a 1080×1920 screen: the centre is (540, 960). With AUTO_VERTICAL, an
            // anchor at y 400 gives UP and y 1200 gives DOWN. An anchor exactly at y 960 also
            // gives UP.
            val direction = if (autoMode != null) {
                val center = Point(next.screenSize().x / 2, next.screenSize().y / 2)
                val anchor = next.anchorPosition(next.anchor)
                when (autoMode) {
                    AutoScrollMode.AUTO_VERTICAL -> if (anchor.y <= center.y) Direction.UP else Direction.DOWN
                    AutoScrollMode.AUTO_HORIZONTAL -> if (anchor.x <= center.x) Direction.LEFT else Direction.RIGHT
                }
            } else {
                next.direction
            }
            // The resolved direction replaces the configured one, so the arrow lookup and anything
            // reading direction later use it.
            next.direction = direction
            next.arrowFor(direction).visibility = View.VISIBLE

            val primaryButton = binding.primaryButton
            primaryButton.text = next.primaryAction.text
            val primaryClick = next.primaryAction.onClick
            // Without an onClick, no listener is set on the primary button here.
            if (primaryClick != null) {
                primaryButton.setOnClickListener(ActionClickListener(1, primaryClick))
            }

            for (action in next.actions) {
                // Each action inflates its own button binding tinted with the tooltip's accent
                // colour. The id and click listener are set on the binding root, while the view
                // added to actionContainer is button.rootView.
                val inflater = LayoutInflater.from(context)
                val buttonBinding = LayoutToolTipButtonBinding.inflate(inflater)
                val buttonRoot = buttonBinding.root
                buttonBinding.setAccentColor(next.accentColor)
                buttonBinding.setIcon(action.icon)
                val viewId = action.viewId
                if (viewId != null) {
                    buttonRoot.id = viewId
                }
                val actionClick = action.onClick
                if (actionClick != null) {
                    buttonRoot.setOnClickListener(ActionClickListener(2, actionClick))
                }
                val button = buttonBinding.button
                button.text = action.text
                binding.actionContainer.addView(button.rootView)
            }

            val showTask = ToolTipTask(next, 2)
            // Posting to the main looper defers showing until after this layout callback returns.
            Handler(Looper.getMainLooper()).post(TaskRunnable(showTask, 25))

            val callback = toolTips.callback
            if (callback != null) {
                // The callback's owner must be a FinderFragment, or this cast throws. The
                // null-safe calls skip the filter and search panels when they are absent.
                val owner = callback.owner as FinderFragment
                owner.bottomSheetController.onTooltipShown()
                owner.filterPanel?.setTooltipActive(true)
                owner.searchPanel?.setTooltipActive(true)
                owner.listSheet.setTooltipActive(true)
                owner.mapControls.setTooltipActive(true)
            }
        }
    }
}
