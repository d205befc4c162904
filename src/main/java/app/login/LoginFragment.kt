/*
 * Shows a sign-in prompt built in Compose and, while a navigation is pending, sends the user on
 * toward a follow-up target. onCreate reads the target from the arguments. The view hosts the
 * prompt with back and close actions. Each onResume logs the screen view and, if pendingNavigation
 * is set, maps the target and posts the dispatch to the UI thread.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.theme.ProvideAppTheme
import app.ui11.ComposeScreens
import androidx.compose.ui.platform.ComposeView
import app.accessmanagement.AccessManagementUtils
import app.analytics.TrackingUtils
import charging.ChargingSyncRunner
import app.navigation.CancelTarget
import app.navigation.CloseTarget
import app.navigation.DismissTarget
import app.navigation.ExitTarget
import app.navigation.NavigationTarget
import app.navigation.ResumeTarget
import app.navigation.RetryTarget
import app.navigation.SkipTarget

class LoginFragment : BaseInjectedFragment(), AccessManagementUtils {
    /**
     * Null when the arguments lack the key or hold another type, in which case showTargetScreen
     * picks CloseTarget.
     */
    var target: NavigationTarget? = null
    lateinit var navigation: ChargingSyncRunner
    /**
     * While this stays true, every onResume dispatches the target again.
     */
    var pendingNavigation: Boolean = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The as? cast yields null instead of throwing on a missing or mismatched value.
        target = arguments?.getSerializable("extra_am_target") as? NavigationTarget
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Tying disposal to the view lifecycle frees the composition when the view is
            // destroyed while the fragment lives on.
            this.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            this.setContent {
                // The sign-in prompt in the app theme; back and close get their own actions.
                ProvideAppTheme {
                    val fragment = this@LoginFragment
                    // remember keyed on the fragment keeps the same action objects across
                    // recompositions.
                    ComposeScreens.AuthRequiredScreen(
                        contentPadding = Modifier.fillMaxSize(),
                        onBackClick = remember(fragment) { AccessManagementBackAction(fragment, 0) },
                        onCloseClick = remember(fragment) { AccessManagementBackAction(fragment, 1) },
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TrackingUtils.trackScreenView("login")
        if (pendingNavigation) {
            showTargetScreen()
        }
    }

    /**
     * For example, a ResumeTarget dispatches ExitTarget, a RetryTarget dispatches null, and a null
     * target dispatches CloseTarget.
     */
    fun showTargetScreen() {
        var dispatchTarget: Any? = null
        // These targets are dispatched without a follow-up target
        when (target) {
            is ResumeTarget -> dispatchTarget = ExitTarget.INSTANCE
            is RetryTarget -> dispatchTarget = null
            is CancelTarget -> dispatchTarget = null
            is DismissTarget -> dispatchTarget = null
            is SkipTarget -> dispatchTarget = null
            else -> dispatchTarget = CloseTarget.INSTANCE
        }
        // Nothing runs if the fragment has no activity.
        activity?.runOnUiThread(OpenProfileCheckTask(dispatchTarget, this))
    }
}
