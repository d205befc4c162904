package app.login

import app.accessmanagement.AccessManagementUtils
import app.accessmanagement.ProfileCheckFragment
import app.fragment.TransitionType
import app.navigation.NavigationTarget
import app.util.FragmentArgs

/**
 * After a login, replaces the top fragment of the access management flow with the profile check,
 * which then continues to [pendingNavigationDestination].
 */
class OpenProfileCheckTask(
    private val pendingNavigationDestination: NavigationTarget?,
    private val host: LoginFragment?,
) : Runnable {

    override fun run() {
        val fragment = ProfileCheckFragment()
        FragmentArgs.replaceArguments(fragment, pendingNavigationDestination?.toBundle())
        AccessManagementUtils.findAccessManagementActivity(host)
            ?.fragmentNavigator
            ?.run {
                val transitionType: TransitionType = TransitionType.SLIDE_HORIZONTAL
                // The navigator first pops to the class of its current top fragment. With
                // an empty stack there is no pop.
                fragments.lastOrNull()?.let {
                    popTo(it::class, true, transitionType, false)
                }
                fragments.size
            }
        AccessManagementUtils.findAccessManagementActivity(host)
            ?.fragmentNavigator
            ?.navigateTo(fragment, TransitionType.SLIDE_HORIZONTAL)
    }
}
