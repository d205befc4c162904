package app.core

import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import navigation.DashboardRequirementsInstance
import navigation.HomeRequirementsInstance
import navigation.LoginRequirementsInstance
import navigation.OpenInAppBrowser
import navigation.TypeSafeDirection

/**
 * The navigator of the compose screens: screens and their callbacks post navigation commands
 * (package navigation) and the host that shows the screen collects [navigationEvents] and carries
 * them out. secondary and secondaryNavController are the same stream under the names some
 * callers use, so every command reaches the one collector in the order it was sent.
 */
class MixedComponent @Inject constructor() {

    /**
     * No replay: a command is for the collector that is there when it is sent. tryEmit never
     * suspends; with 16 buffered commands and a slow collector the oldest is dropped.
     */
    val navigationEvents: MutableSharedFlow<Any> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val secondary: MutableSharedFlow<Any>
        get() = navigationEvents

    val secondaryNavController: MutableSharedFlow<Any>
        get() = navigationEvents

    /** Posts the command singleton that the screen is done (e.g. after it started an activity). */
    fun emitReady() {
        navigationEvents.tryEmit(DashboardRequirementsInstance.instance)
    }

    fun emitIdle() {
        navigationEvents.tryEmit(HomeRequirementsInstance.instance)
    }

    /** Posts the command singleton of a back tap. */
    fun emitStopped() {
        navigationEvents.tryEmit(LoginRequirementsInstance.instance)
    }

    fun navigateBack() {
        emitStopped()
    }

    /** Navigates to a type-safe route (a serializable route object of the nav graph). */
    fun emitRoute(route: Any) {
        navigationEvents.tryEmit(TypeSafeDirection(route))
    }

    /** Opens the url in the in-app browser. */
    fun emitUrl(url: String) {
        navigationEvents.tryEmit(OpenInAppBrowser(url))
    }

    companion object {
        @JvmStatic
        fun emitRoute(navigator: MixedComponent, route: Any) {
            navigator.emitRoute(route)
        }

        @JvmStatic
        fun emitUrl(navigator: MixedComponent, url: String) {
            navigator.emitUrl(url)
        }
    }
}
