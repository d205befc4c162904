package app.auth

import app.navigation.CloseTarget
import app.navigation.NavigationTarget

/**
 * Where the access management flow is entered from, and the target it is opened with.
 */
enum class AccessEntryPoint(val target: NavigationTarget) {
    /** The plain entry (e.g. from the map): the flow can be closed once access is granted. */
    DEFAULT(CloseTarget.INSTANCE),
}
