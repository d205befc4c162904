package accessmanagement.ui

import app.analytics.TrackingUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.accessmanagement.AccessManagementUtils
import app.theme.ProvideAppTheme
import com.bravara.lib.mobile_ui.auth.components.askforprofilecreation.AskForProfileCreationScreen

@AndroidEntryPoint
internal class AddProfileFragment : AccessManagementHiltFragment(), AccessManagementUtils {

  private var fromRegistrationFlow = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without arguments the flag stays false.
    arguments?.let { bundle ->
      fromRegistrationFlow = bundle.getBoolean("isFromRegistrationFlow", false)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The super view is discarded; this fragment always shows a ComposeView.
    super.onCreateView(inflater, container, savedInstanceState)
    return ComposeView(requireContext()).apply {
      setContent {
        // ActionLambda kind 0 opens the tariff screen and kind 1 goes back.
        ProvideAppTheme {
          AskForProfileCreationScreen(ActionLambda(this@AddProfileFragment, 0)::invoke, ActionLambda(this@AddProfileFragment, 1)::invoke)
        }
      }
    }
  }

  /**
   * Runs on every resume, so returning to the screen logs the views again.
   */
  override fun onResume() {
    super.onResume()
    TrackingUtils.trackScreenView("login_addProfile")

    // The second view is logged only outside the registration flow.
    if (!fromRegistrationFlow) {
      TrackingUtils.trackScreenView("profile_addPaymentProfile")
    }
  }
}
