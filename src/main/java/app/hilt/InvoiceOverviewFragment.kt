/*
 * Hosts the invoice screens in a Compose view: once the view exists, it renders
 * InvoiceNavigationContent inside the app theme and starts collecting view-model events. Hilt
 * injects both lateinit fields before they are used.
 */
package app.hilt

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.accessmanagement.AccessManagementUtils
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.compose.rememberNavController

import app.core.MixedComponent
import app.coroutines4.NoticeEvents
import app.dialog.BaseDialogFragment
import app.theme.ProvideAppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InvoiceOverviewFragment : HiltFragment(), AccessManagementUtils {
    @Inject
    lateinit var viewModelFactory: MixedComponent

    @Inject
    lateinit var navigator: NoticeEvents

    /**
     * Set by ComposeDialogLambda to the retry dialog it shows; stays null until then.
     */
    var activeDialog: BaseDialogFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.composeView?.apply {
            // Disposing on the view lifecycle tears the composition down together with the view
            // rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val navController = rememberNavController()
                ProvideAppTheme {
                    InvoiceNavigationContent(this@InvoiceOverviewFragment, navController)
                }
            }
        }
        // This runs in the view's lifecycleScope, not the fragment's. Kind 1 restarts event
        // collection on every resume until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ObserveInvoiceCoroutine(this@InvoiceOverviewFragment, 1).run() }
    }
}
