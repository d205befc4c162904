package app.camera3

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlin.reflect.KClass
import androidx.fragment.app.FragmentManager
import app.fragment.FragmentNavigator
import app.fragment.TransitionType
import app.hilt.InvoiceOverviewFragment
import app.payment6.PaymentFragment
import app.permissions.fragments.PermissionsFragment

/**
 * The navigator members of the R8-merged MiscHelpers (app/camera3/MiscHelpers.kt): the app builds it with kinds 13
 * (permissions screen) and 18 (invoices), and calls only these members and createPaymentFragment.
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

        /**
         * The payment and user-data screen opened at [startDestination] (its route class). Bit 2 of [flags] set means
         * it is not opened from the requirements flow.
         */
        fun createPaymentFragment(flags: Int, startDestination: KClass<*>): PaymentFragment {
            val isComingFromRequirements = (flags and 2) == 0
            val paymentFragment = PaymentFragment()
            val bundle = Bundle()
            bundle.putString(
                "args_payment_and_user_data_start_destination",
                startDestination.qualifiedName
            )
            bundle.putBoolean(
                "args_is_coming_from_requirements",
                isComingFromRequirements
            )
            bundle.putBoolean("args_payment_data_is_coming_from_finder", false)
            paymentFragment.setArguments(bundle)
            return paymentFragment
        }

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
