package app.destinations

import android.net.Uri
import android.os.Bundle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import menu2.MenuItemType
import menu2.NavDestination

/**
 * Application-wide router of the deep links the app is opened with. The main activity's link
 * handlers put a link into [path] and signal [channel]; the router resolves it against the
 * [Destination] table and the menu view model turns each routed link ([getDeepLinks]) into a
 * navigation: the menu entry of the destination's feature, with the destination's parameters as
 * arguments, or the destination's own interceptor. A link waiting to be opened is kept in
 * [pendingLink]; while one is pending the main screen shows no permission reminder.
 */
class DeepLinkRouter {

    /**
     * The link handed in last. Setting it resolves the link; a link no destination takes is
     * dropped.
     */
    var path: String? = null
        set(value) {
            field = value
            pendingLink = value?.let { resolve(it) }
        }

    /** Signals that [path] holds a new link. */
    val channel = Channel<Unit>(Channel.CONFLATED)

    /**
     * A link waiting to be opened, or null.
     */
    var pendingLink: RoutedLink? = null

    /**
     * The routed links, one per signal of [channel], each handed out once.
     */
    fun getDeepLinks(): Flow<RoutedLink> =
        channel.receiveAsFlow().mapNotNull {
            val link = pendingLink
            pendingLink = null
            link
        }

    /**
     * The destination of [link] and the navigation target it opens, or null when no destination
     * takes it. The app's own links ("mobilityplusapp://profile/overview") carry the destination
     * path in host and path, web links on the link host in the path alone. What follows the
     * destination path ("tariff/details/42"), or else the "id" or "code" query parameter, is the
     * destination's parameter.
     */
    fun resolve(link: String): RoutedLink? {
        val uri = Uri.parse(link)
        val segments = buildList {
            if (uri.scheme != "http" && uri.scheme != "https") {
                uri.host?.let { add(it) }
            }
            addAll(uri.pathSegments)
        }
        val linkPath = segments.joinToString("/")
        // The most specific destination path wins: "tariffs/joincode" before "tariffs".
        val candidates = Destination.destinations.flatMap { entry -> (entry as Destination).paths.map { Pair(entry, it as String) } }
        for ((destination, destinationPath) in candidates.sortedByDescending { it.second.length }) {
            val param = when {
                linkPath == destinationPath ->
                    uri.getQueryParameter("id") ?: uri.getQueryParameter("code")
                linkPath.startsWith("$destinationPath/") -> linkPath.removePrefix("$destinationPath/")
                else -> continue
            }
            val target = navigationTarget(destination, param) ?: continue
            return RoutedLink(link, target)
        }
        return null
    }

    private fun navigationTarget(destination: Destination, param: String?): NavDestination? {
        val interceptor = destination.interceptor
        if (interceptor != null) {
            // The destination opens the link itself; the menu navigation hands it the parameter.
            val bundle = Bundle()
            bundle.putString("id", param)
            @Suppress("UNCHECKED_CAST")
            return NavDestination(MenuItemType.PATH_OVERVIEW, bundle, interceptor as Function2<Any?, Any?, Any?>)
        }
        val featureId = destination.featureIds.firstOrNull() as ChargingStatus? ?: return null
        val type = MenuItemType.values().firstOrNull { it.value == featureId.value } ?: return null
        val bundle = Bundle()
        for ((key, value) in destination.buildParams(param)) {
            bundle.putString(key as String, value as String?)
        }
        return NavDestination(type, bundle)
    }

    /**
     * One deep link and the navigation target it resolves to.
     */
    class RoutedLink(val link: String, val target: NavDestination)
}
