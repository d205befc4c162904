/*
 * Lets the user edit the current profile's name. onCreateView reads the current profile from the
 * injected ProfileProvider, builds the view model from the injected use cases, the lifecycle scope
 * and three callbacks, and prefills the name field. The callbacks connect results back to the host
 * activity: success shows a hint and then leaves through the same path as the back button, while
 * failure shows an error hint and keeps the screen open. Hilt sets the injected fields when the
 * fragment attaches, so they can be used here.
 */
package com.bravara.lib.ui.auth.accessmanagement.profilename

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.u0_2
import androidx.lifecycle.lifecycleScope
import appconfig.AppConfigUseCase
import bindings.FragmentEditProfileNameBinding
import com.bravara.lib.ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.ui.views.HinterView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import profilenameedit.EditProfileNameViewModel
import profiles.ProfileProvider
import profileupdate.UpdateProfileNameAndPublishUseCase
import resources.Strings

/**
 * Fragment for editing the profile name.
 */
@AndroidEntryPoint
class AccessManagementEditProfileNameFragment : Hilt_AccessManagementEditProfileNameFragment() {

    @Inject
    lateinit var appConfigUseCase: AppConfigUseCase

    @Inject
    lateinit var updateProfileNameAndPublishUseCase: UpdateProfileNameAndPublishUseCase

    @Inject
    lateinit var profileProvider: ProfileProvider

    private lateinit var editProfileNameViewModel: EditProfileNameViewModel
    private lateinit var binding: FragmentEditProfileNameBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The profile is read only once, when the view is created, so later changes to the current
        // profile are not seen until the view is rebuilt.
        val customerProfile = profileProvider.currentProfile

        // The callbacks are passed in the order back, success, failure, and the view model decides
        // when each one runs.
        editProfileNameViewModel = EditProfileNameViewModel(
            requireContext(),
            lifecycleScope,
            appConfigUseCase,
            updateProfileNameAndPublishUseCase,
            ::onBackClicked,
            ::onSuccess,
            ::onFailed,
            customerProfile,
        )
        binding = FragmentEditProfileNameBinding.inflate(inflater).apply {
            setViewModel(editProfileNameViewModel)
            setLifecycleOwner(viewLifecycleOwner)
            appBar.setLifecycleOwner(viewLifecycleOwner)
            // The field is prefilled from the profile read above, and when there is no profile the
            // safe call passes null.
            editfirstName.setText(customerProfile?.profileName)
            z()
        }
        // The fragment's view is contentLayout rather than the binding root, and onResume passes
        // this same view, so both places must refer to the same one.
        return binding.contentLayout
    }

    override fun onResume() {
        super.onResume()
        u0_2.n0(binding.contentLayout)
        Analytics.trackScreen("profile_nameEdit")
    }

    private fun onBackClicked() {
        // The keyboard is hidden before the back press so it does not stay open over the previous
        // screen.
        hideKeyboard(binding.editfirstName)
        activity?.onBackPressed()
    }

    private fun onSuccess() {
        (activity as? AccessManagementActivity)?.showHint(HinterView.HintType.HINT, getString(Strings.EDIT_PROFILE_NAME_SUCCESS))
        onBackClicked()
    }

    private fun onFailed() {
        (activity as? AccessManagementActivity)?.showHint(HinterView.HintType.ERROR, getString(Strings.EDIT_PROFILE_NAME_ERROR))
    }

    companion object
}
