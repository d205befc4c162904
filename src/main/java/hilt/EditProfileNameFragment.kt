/*
 * Shows a screen for editing the current profile's name. onCreateView builds an
 * EditProfileNameViewModel from the injected dependencies, the current profile and three callbacks
 * into this fragment, then inflates the binding and attaches that model to it. The model reports
 * back only through those callbacks, which close the screen or show a hint. The binding has to
 * exist before onResume, which reapplies window insets to its container and logs the screen view.
 */
package hilt

import app.checkout2.ProfileSyncManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.analytics.TrackingUtils
import app.bridge.DelegateHolder
import app.ui.binding.AppBarFormBinding as FragmentAmEditProfileNameBinding
import javax.inject.Inject
import app.booking.ProfileActions
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.views.HinterView

class EditProfileNameFragment : HiltFragmentBase() {

    @Inject
    lateinit var getRemoteConfigUseCase: DelegateHolder

    @Inject
    lateinit var updateProfileNameAndPublishUseCase: ProfileActions

    @Inject
    lateinit var profileProvider: ProfileSyncManager

    lateinit var binding: FragmentAmEditProfileNameBinding

    lateinit var editProfileNameViewModel: EditProfileNameViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Read once here; it may be null, and then the input starts empty and the model receives a
        // null profile.
        val profile = profileProvider.currentProfile

        editProfileNameViewModel = EditProfileNameViewModel(
            context = requireContext(),
            coroutineScope = lifecycleScope,
            getRemoteConfigUseCase = getRemoteConfigUseCase,
            updateProfileNameAndPublishUseCase = updateProfileNameAndPublishUseCase,
            onBackClicked = this::onBackClicked,
            onSuccess = this::onSuccess,
            onFailed = this::onFailed,
            profile = profile
        )

        binding = FragmentAmEditProfileNameBinding.inflate(inflater)

        binding.model = editProfileNameViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.appBar.setLifecycleOwner(viewLifecycleOwner)
        // The field is prefilled with the stored name, and executePendingBindings applies the
        // model bindings at once instead of on the next frame.
        binding.inputField.setText(profile?.profileName)
        binding.executePendingBindings()

        return binding.container

    }

    override fun onResume() {
        super.onResume()
        ViewCompat.requestApplyInsets(binding.container)

        TrackingUtils.trackScreenView(
            screenName = "profile_nameEdit"
        )
    }

    private fun onBackClicked() {
        hideKeyboard(binding.inputField)
        activity?.onBackPressed()
    }

    /**
     * The hint appears only when the host is an AccessManagementActivity; in either case the
     * screen then closes through onBackClicked, which also hides the keyboard.
     */
    private fun onSuccess() {
        (activity as? AccessManagementActivity)?.showHint(HinterView.HintType.HINT, getString(R.string.profile_edit_profile_name_notification_success_title), null)
        onBackClicked()
    }

    /**
     * On failure only the error hint is shown, and the screen stays open.
     */
    private fun onFailed() {
        (activity as? AccessManagementActivity)?.showHint(HinterView.HintType.ERROR, getString(R.string.profile_edit_profile_name_notification_error_title), null)
    }

}
