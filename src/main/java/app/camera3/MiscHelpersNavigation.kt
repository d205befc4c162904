package app.camera3

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.fragment.FragmentNavigator
import app.fragment.TransitionType
import app.hilt.InvoiceOverviewFragment
import app.permissions.fragments.PermissionsFragment

/**
 * The navigator members of the R8-merged MiscHelpers (app/camera3/MiscHelpers.kt): the app builds it with kinds 13
 * (permissions screen) and 18 (invoices), and calls only these members.
 */
class MiscHelpers(val startType: Int) {

    fun showPermissionsFragment(
        arguments: Bundle?,
        fragmentManager: FragmentManager,
        containerId: Int,
        animation: TransitionType,
    ) {
        val fragment = PermissionsFragment()
        fragment.arguments = arguments
        val transaction = fragmentManager.beginTransaction()
        val enter = animation.enter
        val exit = animation.exit
        val popEnter = animation.popEnter
        val popExit = animation.popExit
        transaction.setCustomAnimations(enter, exit, popEnter, popExit)
        transaction.add(containerId, fragment, null)
        transaction.addToBackStack("PermissionsFragment")
        transaction.commit()
    }

    companion object {

        fun MiscHelpers.navigateToInvoiceOverview(
            animation: TransitionType,
            fragmentNavigator: FragmentNavigator,
            chargingSessionId: String?,
        ) {
            val fragment = InvoiceOverviewFragment().apply {
                arguments = bundleOf(
                    "KEY_INVOICE_START_DESTINATION_INFORMATION" to chargingSessionId,
                    "KEY_OVERVIEW_SHOW_CLOSE_ICON" to false,
                )
            }
            fragmentNavigator.navigateTo(fragment, animation)
        }

        /**
         * Opens the invoices screen at [route] (the qualified name of an invoices route), which becomes its start
         * destination.
         */
        fun openRoute(
            navigator: MiscHelpers,
            animation: TransitionType,
            fragmentNavigator: FragmentNavigator,
            route: String,
        ) {
            navigator.navigateToInvoiceOverview(animation, fragmentNavigator, route)
        }
    }
}
