/*
 * Builds the charge map tutorial's tooltip sequence at construction. It makes five anchor lookups
 * through the ChargeMapTutorial subclass and creates a ToolTipPopup with a tutorial key, title and
 * message only when the view exists, logging a warning otherwise. The menu button is looked up
 * twice, once for the booking tooltip and once for the charging monitor shortcut tooltip. A second
 * pass gives every created popup the same margin, an accept action that hides and dismisses it, a
 * do-not-show-again item and dismiss hooks that chain to any earlier ones. Dismissing stores the
 * popup's text as a shown tutorial id and clears currentToolTip.
 */
package app.sellator.tooltip

import android.content.Context
import app.bridge.DelegateHolder
import app.sellator.tutorial.ChargeMapTutorial
import app.finder.FinderFragment
import app.logging.AppLogger
import app.preferences.PreferencesStore
import app.textselection.handles.ListUpdateAction
import com.bravara.ev.R

abstract class TutorialToolTips(val host: Context, val stateStore: FinderFragment) {
    var listener: DelegateHolder? = null
    var currentToolTip: ToolTipPopup? = null
    val toolTips = ArrayList<ToolTipPopup>()

    init {
        // Anchor views are looked up on the charge map tutorial, the concrete subclass
        val tutorial = this as ChargeMapTutorial
        val anchorView = tutorial.findAnchorView(R.id.layout_menu_button)
        if (anchorView != null) {
            val toolTip = ToolTipPopup(host, "6_booking_tutorial", stateStore)
            toolTip.anchorView = anchorView
            toolTip.titleRes = R.string.charge_map_tutorial_booking_title
            toolTip.gravity = R.string.charge_map_tutorial_booking_message
            toolTip.listener = AutoScrollMode.AUTO_VERTICAL
            toolTips.add(toolTip)
        } else AppLogger.logger.warn("Skipping tooltip %s because anchor view %s is missing", "6_booking_tutorial", R.id.layout_menu_button)
        val anchorView1 = tutorial.findAnchorView(R.id.mapLegendButton)
        if (anchorView1 != null) {
            val toolTip = ToolTipPopup(host, "0_charging_stations_tutorial", stateStore)
            toolTip.anchorView = anchorView1
            toolTip.titleRes = R.string.charge_map_tutorial_legend_title
            toolTip.gravity = R.string.charge_map_tutorial_legend_message
            // Only the legend tooltip sets a right-pointing arrow; the others keep the popup's
            // default direction.
            toolTip.arrowDirection = Direction.RIGHT
            toolTips.add(toolTip)
        } else AppLogger.logger.warn("Skipping tooltip %s because anchor view %s is missing", "0_charging_stations_tutorial", R.id.mapLegendButton)
        val anchorView2 = tutorial.findAnchorView(R.id.image_qr_button)
        if (anchorView2 != null) {
            val toolTip = ToolTipPopup(host, "1_qr_scanner_tutorial", stateStore)
            toolTip.anchorView = anchorView2
            toolTip.titleRes = R.string.charge_map_tutorial_qr_code_scanner_title
            toolTip.gravity = R.string.charge_map_tutorial_qr_code_scanner_message
            toolTip.listener = AutoScrollMode.AUTO_VERTICAL
            toolTips.add(toolTip)
        } else AppLogger.logger.warn("Skipping tooltip %s because anchor view %s is missing", "1_qr_scanner_tutorial", R.id.image_qr_button)
        val anchorView3 = tutorial.findAnchorView(R.id.image_filter_button)
        if (anchorView3 != null) {
            val toolTip = ToolTipPopup(host, "2_filter_tutorial", stateStore)
            toolTip.anchorView = anchorView3
            toolTip.titleRes = R.string.charge_map_tutorial_filter_title
            toolTip.gravity = R.string.charge_map_tutorial_filter_message
            toolTip.listener = AutoScrollMode.AUTO_VERTICAL
            toolTips.add(toolTip)
        } else AppLogger.logger.warn("Skipping tooltip %s because anchor view %s is missing", "2_filter_tutorial", R.id.image_filter_button)
        val anchorView4 = tutorial.findAnchorView(R.id.layout_menu_button)
        if (anchorView4 != null) {
            val toolTip = ToolTipPopup(host, "5_charging_monitor_shortcut_tutorial", stateStore)
            toolTip.anchorView = anchorView4
            toolTip.titleRes = R.string.charge_map_tutorial_moved_charge_monitor_title
            toolTip.gravity = R.string.charge_map_tutorial_moved_charge_monitor_message
            toolTip.listener = AutoScrollMode.AUTO_VERTICAL
            toolTips.add(toolTip)
        } else AppLogger.logger.warn("Skipping tooltip %s because anchor view %s is missing", "5_charging_monitor_shortcut_tutorial", R.id.layout_menu_button)
        // This pass runs after all lookups, so only popups that found an anchor get the shared
        // setup.
        for (toolTip in toolTips) {
            // Every popup shares the fragment as its anchor offset, and ToolTipAction code 2
            // attaches the bubble to that offset's view.
            toolTip.anchorOffset = stateStore
            toolTip.margin = host.resources.getDimensionPixelSize(R.dimen.finder_tutorial_tool_tip_offset)
            val text = host.getString(R.string.charge_map_tutorial_action_accept)
            toolTip.state = ActionItem(text, null, null, ToolTipAction(toolTip, 5))
            // Code 7 falls through to ToolTipAction's default branch, which invokes the state's
            // callback, the one wrapped a few lines below.
            toolTip.callback = ToolTipAction(toolTip, 7)
            val text1 = host.getString(R.string.charge_map_tutorial_action_do_not_show_again)
            val action = ListUpdateAction(2, tutorial, toolTip)
            toolTip.items.add(ActionItem(text1, R.drawable.ic16_no_hint, R.id.tool_tip_button_show_never_again, action))
            // The earlier onDismiss is captured before it is replaced, so markTutorialSeen can
            // still run it first.
            val previousDismiss = toolTip.onDismiss
            toolTip.onDismiss = { markTutorialSeen(previousDismiss, tutorial, toolTip) }
            val current = toolTip.state
            val previousCallback = current.callback
            current.callback = { dismissTutorial(previousCallback, tutorial) }
        }
    }

    companion object {
        /**
         * Runs the earlier dismiss hook first, then records the popup's text as a shown tutorial
         * id and clears the tutorial's current tooltip.
         */
        fun markTutorialSeen(onDone: (() -> Unit)?, tutorial: ChargeMapTutorial, popup: ToolTipPopup) {
            onDone?.invoke()
            if (tutorial.listener != null) popup.text
            PreferencesStore(tutorial.host).addTutorialShownId(popup.text)
            tutorial.currentToolTip = null
        }

        /**
         * Only forwards to the wrapped callback, when there is one.
         */
        fun dismissTutorial(onDone: (() -> Unit)?, tutorial: ChargeMapTutorial) {
            onDone?.invoke()
        }
    }
}
