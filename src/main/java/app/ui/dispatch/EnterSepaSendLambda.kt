package app.ui.dispatch

import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa.EnterSepaViewModel
import sepaevents.EnterSepaActionEvent
import sepaevents.EnterSepaScreenEvent

/**
 * Sends the event selected by [numbers] to the view model's event channel.
 */
suspend fun EnterSepaSendLambda(case: EnterSepaViewModel, numbers: Int) {
    // Only 2 maps to the action event. Every other value sends the screen event.
    val send = when (numbers) {
        2 -> {
            EnterSepaActionEvent
        }

        else -> {
            EnterSepaScreenEvent
        }
    }
    // Suspends until the channel accepts the event.
    case.eventChannel.send(send)
}
