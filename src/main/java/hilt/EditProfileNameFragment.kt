package hilt

import app.checkout2.ProfileSyncManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.analytics.trackScreenView
import app.bridge.DelegateHolder
import databinding.FragmentAmEditProfileNameBinding
import javax.inject.Inject
import app.booking.ProfileActions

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

        // Null when there is no current profile; both the view model and the input text take that
        // null.
        val profile = profileProvider.currentProfile

        // Created on every onCreateView and tied to lifecycleScope, so its coroutines end when the
        // fragment is destroyed.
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

        // The model and lifecycle owner are set before executePendingBindings so the first binding
        // pass uses them.
        binding.model = editProfileNameViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.appBar.lifecycleOwner = viewLifecycleOwner
        binding.inputField.setText(profile?.profileName)
        // Applies bindings now rather than on the next frame, so the returned view is already
        // populated.
        binding.executePendingBindings()

        return binding.container

    }

    override fun onResume() {
        super.onResume()
        // Insets are requested again on each resume so the container lays out against the current
        // window insets.
        ViewCompat.requestApplyInsets(binding.container)

        trackScreenView(
            screen = "profile_nameEdit"
        )
    }

}
