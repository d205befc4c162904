package app.destinations

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Application-wide router of the deep links the app was opened with. The menu view model turns
 * each routed link into a navigation target; a link that can't be opened yet is kept in
 * [pendingLink], and while one is pending the main screen shows no permission reminder.
 */
class DeepLinkRouter {

    /**
     * A link waiting to be opened, or null.
     */
    var pendingLink: RoutedLink? = null

    private val deepLinks = MutableSharedFlow<RoutedLink>(extraBufferCapacity = 1)

    fun getDeepLinks(): Flow<RoutedLink> = deepLinks.asSharedFlow()

    /**
     * One deep link and the navigation target it resolves to.
     */
    class RoutedLink(val link: String, val target: Any)
}
