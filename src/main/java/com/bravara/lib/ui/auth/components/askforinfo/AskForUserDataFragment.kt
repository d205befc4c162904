/*
 * Collects user profile details for a requirements flow. onCreateView decodes a request from the
 * arguments, builds the view model with the injected use case, the lifecycle scope and two
 * callbacks, and binds it to the layout. Each time the screen resumes, it records analytics and
 * refreshes the view model. Back presses go first to the view model's own navigation, and the
 * requirements activity goes back only when that navigation declines. Submitting makes the host
 * navigator slide in the extended address screen.
 */
package com.bravara.lib.ui.auth.components.askforinfo

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.u0_2
import androidx.lifecycle.lifecycleScope
import bindings.FragmentAskForUserDataBinding
import com.bravara.lib.ui.auth.RequirementsActivityResolver
import com.bravara.lib.ui.auth.UserDataRequirements
import com.bravara.lib.ui.auth.components.userdata.addressdata.ExtendedAddressDataFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.TransitionType
import userdata.GetUserDataUseCase
import userdatarequest.AskForUserDataViewModel

/**
 * Generic screen that asks for user profile details.
 */
@AndroidEntryPoint
class AskForUserDataFragment : Hilt_AskForUserDataFragment(), RequirementsActivityResolver {

    @Inject
    lateinit var getUserDataUseCase: GetUserDataUseCase

    private lateinit var askForUserDataViewModel: AskForUserDataViewModel
    private lateinit var binding: FragmentAskForUserDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // No view is created when the fragment has no context.
        val context = context ?: return null

        // The request is rebuilt from the arguments every time the view is created.
        val detailsUseCaseRequest = UserDataRequirements.Request.fromBundle(arguments)
        askForUserDataViewModel = AskForUserDataViewModel(
            context,
            detailsUseCaseRequest,
            getUserDataUseCase,
            lifecycleScope,
            ::onBackPressed,
            ::onSubmitPressed,
        )
        binding = FragmentAskForUserDataBinding.inflate(layoutInflater).apply {
            binding = this
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(askForUserDataViewModel)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen("personalData")

        u0_2.n0(binding.root)

        // This runs on every resume, including the return from the address screen that submit
        // opens, so the view model reloads after each return.
        askForUserDataViewModel.refresh()
    }

    override fun onBackPressed(): Boolean {
        // When navigateBack returns true, the view model has handled the step itself, and the
        // activity's own back press runs only when it returns false.
        return if (askForUserDataViewModel.navigation.navigateBack()) {
            true
        } else {
            resolveRequirementsActivity(this)?.onBackPressed()
            // Both branches return true, so the caller treats back as handled even when
            // resolveRequirementsActivity finds no activity.
            true
        }
    }

    private fun onSubmitPressed() {
        // Because of the safe calls, submitting does nothing when no requirements activity or
        // navigator can be resolved.
        resolveRequirementsActivity(this)?.navigator?.show(ExtendedAddressDataFragment.create(), TransitionType.SLIDE_HORIZONTAL)
    }

    companion object Factory {
        fun create() = AskForUserDataFragment()
    }
}
