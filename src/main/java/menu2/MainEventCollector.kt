package menu2

import app.base.LegalDocument
import com.bravara.lib.mobile_ui.main.MainActivity
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Carries out the main view model's dialog states on the activity: the update dialog, the
 * what's-new dialog (followed by the changed legal documents) and the eco-permission reminder.
 * A dialog state is handed over once; the state then returns to [NoDialog], so a later resume
 * doesn't show it again. The first [NoDialog] of the activity checks for what's new.
 */
class MainEventCollector(private val activity: MainActivity) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val model = activity.mainViewModel()
        when (val state = value as DialogState?) {
            is UpdateDialog -> {
                model.mutableState.value = NoDialog.instance
                @Suppress("UNCHECKED_CAST")
                activity.showUpdateDialog(state.state, state.documents as ArrayList<LegalDocument>)
            }
            is WhatsNewDialog -> {
                model.mutableState.value = NoDialog.instance
                @Suppress("UNCHECKED_CAST")
                activity.showWhatsNewOrUpdates(state.documents as ArrayList<LegalDocument>)
            }
            is PermissionPromptDialog -> {
                model.mutableState.value = NoDialog.instance
                // The reminder waits until no what's-new or update dialog is up (the live data
                // turns false, see MainActivityCallback), or shows now if that is so already.
                activity.dialog = state
                if (model.liveData.value == false) {
                    activity.showPermissionReminderDialog(state.alreadyShownCount)
                }
            }
            else -> {
                // Nothing decided yet: what's new shows if there is some, else the live data
                // turns false.
                if (model.liveData.value == null) {
                    activity.showWhatsNewOrUpdates(null)
                }
            }
        }
    }
}
