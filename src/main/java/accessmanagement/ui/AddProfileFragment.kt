/*
 * Shows a Compose screen that asks the user to create a profile. Confirming sends a create request
 * in the fragment's lifecycle scope, and the follow-up action runs only if that request succeeds.
 * Declining runs the other action at once. A flag read from the arguments in onCreate decides, in
 * onResume, whether a second screen-view event is logged next to the login one.
 */
package accessmanagement.ui

import app.analytics.TrackingUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.checkout2.ProfileSyncManager
import com.bravara.lib.data.profiles.model.ProfileRequestDto
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import app.accessmanagement.AccessManagementUtils
import app.theme.ProvideAppTheme
import com.bravara.lib.mobile_ui.auth.components.askforprofilecreation.AskForProfileCreationScreen

@AndroidEntryPoint
internal class AddProfileFragment : AccessManagementHiltFragment(), AccessManagementUtils {

  /**
   * Stays false when there are no arguments or the key is absent.
   */
  private var fromRegistrationFlow = false

  /**
   * Must be assigned before the confirm action runs, because reading it while unassigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var profileProvider: ProfileSyncManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let { bundle ->
      fromRegistrationFlow = bundle.getBoolean("isFromRegistrationFlow", false)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    return ComposeView(requireContext()).apply {
      setContent {
        // The new profile is made first; then ActionLambda kind 0 opens the tariff screen. Kind 1 goes back.
        ProvideAppTheme {
          AskForProfileCreationScreen({ createProfile(ActionLambda(this@AddProfileFragment, 0)) }, ActionLambda(this@AddProfileFragment, 1)::invoke)
        }
      }
    }
  }

  /**
   * Creates a profile at the backend and publishes the profile list it answers, then goes on to [next]. A failed
   * request stays on this screen.
   */
  private fun createProfile(next: () -> Unit) {
    // The request is tied to the fragment's lifecycle, so it is cancelled when the fragment is
    // destroyed and next never runs after that.
    lifecycleScope.launch {
      runCatching {
        profileProvider.updateProfiles({
          // Posts an empty request, parses the answer and maps each profile to its domain form; a
          // null parse result yields null instead of a list.
          profileProvider.profilesRepository.let { it.responseMapper.parseResponse(it.profilesApi.postProfile(ProfileRequestDto()), false)?.map { p -> p.toDomain() } }
        }, false)
      }.onSuccess { next() }
    }
  }

  override fun onResume() {
    super.onResume()
    TrackingUtils.trackScreenView("login_addProfile")

    // Outside registration, both events are logged on every resume.
    if (!fromRegistrationFlow) {
      TrackingUtils.trackScreenView("profile_addPaymentProfile")
    }
  }
}
