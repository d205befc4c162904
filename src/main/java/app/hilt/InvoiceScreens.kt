/*
 * Embeds InvoiceOverviewFragment in a fragment host and registers a back handler that lets that
 * fragment navigate up before calling onBack. The fragment's simple class name is given both to
 * the host and as the tag the back handler looks up. Without a FragmentActivity in SPEC, it
 * returns early and draws nothing.
 */
package app.hilt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import app.charging3.SetUtils
import app.locals.SPEC
import app.util.AppHelpers
import com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute

object InvoiceScreens {
    @Composable
    fun InvoiceOverviewScreen(
        route: String = InvoicesNavRoute.InvoiceOverviewRoute::class.simpleName.orEmpty(),
        onBack: () -> Unit,
    ) {
        val fragmentManager = (SPEC.current as? FragmentActivity)?.supportFragmentManager ?: return
        val fragmentName = InvoiceOverviewFragment::class.java.simpleName
        val backNavigationAction =
            remember(onBack, fragmentManager, fragmentName) {
                BackNavigationAction(0, fragmentManager, fragmentName, onBack)
            }
        SetUtils.HandleBack(onBack = backNavigationAction)

        AppHelpers.FragmentHost(
            fragmentName,
            remember(route) { MessageSupplier(route, 0) },
        )
    }
}
