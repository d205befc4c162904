package menu2

import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.coroutines.CoroutineScope

/**
 * kind 0 prefetches the profile, any other kind fetches the unread count.
 */
class MenuViewModelCoroutine(
    private val model: MenuViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> this.prefetchProfile()
            else -> this.fetchUnreadCount()
        }
    }

    private suspend fun prefetchProfile() {
        // The result is discarded.
        model.profileRepository.runCatchingSuspend(Unit)
    }

    private suspend fun fetchUnreadCount() {
        model.airshipRepository.fetchMessages()
        val count = MessageCenter.shared().inbox.unreadCount
        // Observers of refreshCount receive the new count.
        model.refreshCount.value = count
    }
}
