/*
 * Keeps the finder's route mode in step with fragment events when kind is 0: route mode is on for
 * every event except CLOSED, and CLOSED also sends FinderEventE to the view model. Other kinds
 * ignore events.
 */
package app.finder

import app.reference.FragmentEvent
import app.reference.FragmentStateListener
import app.ui5.ColorSkinViewModel
import com.bravara.lib.mobile_ui.finder.FinderViewModel

class FinderSheetStateHandler(
    val target: ColorSkinViewModel,
    val kind: Int,
) : FragmentStateListener {
    override fun onStateChanged(newState: FragmentEvent) {
        when (kind) {
            0 -> {
                val viewModel = target as FinderViewModel
                viewModel.routeService.isRouteMode.value = newState != FragmentEvent.CLOSED
                if (newState == FragmentEvent.CLOSED) viewModel.onEvent(FinderEventE)
            }
            else -> {}
        }
    }
}
