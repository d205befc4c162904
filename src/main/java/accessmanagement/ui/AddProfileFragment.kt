package accessmanagement.ui

import app.analytics.TrackingUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import screen.FragmentScreen

@AndroidEntryPoint
internal class AddProfileFragment : AccessManagementHiltFragment(), FragmentScreen {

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
        AddProfileFragmentUi(accessManagementAction = accessManagementAction)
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
