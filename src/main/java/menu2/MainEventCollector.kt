package menu2

import com.bravara.lib.mobile_ui.main.MainActivity
import config.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import mainevents.MainEvent
import mainevents.OpenDeepLink
import mainevents.ShowMessages
import mainevents.ShowMessagesWithAction

/**
 * Carries out the main view model's events on the activity: deep links and the message dialogs.
 */
class MainEventCollector(private val activity: MainActivity) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val event = value as MainEvent?
        if (event is OpenDeepLink) {
            if (AppConfig.features.deepLinksEnabled) {
                // Only true defers the link. False and null both open it straight away.
                // When deep links are disabled in config, the event is dropped.
                if (activity.mainViewModel.isDialogShowing.value == true) {
                    // Opened later, once the dialog is gone.
                    activity.pendingDeepLink = event
                } else {
                    activity.openDeepLink(event.link)
                }
            }
        } else if (event is ShowMessages) {
            activity.showMessages(event.messages)
        } else if (event is ShowMessagesWithAction) {
            activity.showMessagesWithAction(event.action, event.messages)
        }
    }
}
