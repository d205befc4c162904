/*
 * Shows a loading, content and retry screen while ProfileCheckViewModel checks the user's profile,
 * starting 750 ms after the view is created. The view model reports the profile's missing parts
 * through onRequirements into the activity's requirementsManager, then calls
 * onShowNextRequirement. That call pops the flow's navigator back to its first fragment and
 * restarts the access check, toward the target in the arguments when one is given. Back either
 * finishes the whole activity under the nav pill toolbar or pops only this fragment. Retry runs
 * the same check after a shorter 250 ms delay.
 */
package app.accessmanagement

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.base.LoadState
import app.booking.ProfileActions
import app.checkout2.ProfileSyncManager
import app.fragment.TransitionType
import app.navigation.NavigationTarget
import androidx.databinding.DataBindingUtil
import app.ui.binding.RetryProgressBinding
import com.bravara.ev.R
import javax.inject.Inject

internal class ProfileCheckFragment : ComponentFragment() {

    /**
     * Must be injected before onCreateView, because the view model is built from it there; an
     * unset lateinit throws.
     */
    @Inject
    lateinit var profileProvider: ProfileSyncManager

    @Inject
    lateinit var fetchProfilesAndPublishUseCase: ProfileActions

    /**
     * A new view model is created on each onCreateView, so state does not carry over between
     * views.
     */
    lateinit var checkViewModel: ProfileCheckViewModel
    lateinit var binding: RetryProgressBinding

    /**
     * Read only in onResume, where a true value makes the screen navigate on.
     */
    private var pendingNavigation: Boolean = false

    /** Set when this screen is shown under the nav pill toolbar; back then closes the whole flow. */
    var navPillToolbarDisplayed: Boolean = false

    private fun popFragment() {
        parentFragmentManager.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)

        // The view model calls back into this fragment through these method references for back,
        // requirements and next-step navigation.
        checkViewModel = ProfileCheckViewModel(
            requireContext(),
            lifecycleScope,
            profileProvider,
            fetchProfilesAndPublishUseCase,
            ::onBackClicked,
            ::onRequirements,
            ::onShowNextRequirement
        )

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_am_checkprofile, container, false)

        binding.setState(checkViewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // The retry button shows the localized retry label, and its action restarts the check.
        binding.retryView.show(
            getString(R.string.retry_dialog_action_retry)
        ) { retryCheck() }

        arguments?.getBoolean("ext_want_pr")

        // The local copy keeps the delayed task bound to this view model, even if onCreateView
        // later assigns a new one.
        val viewModel = checkViewModel
        // The spinner is shown at once, so the 750 ms before the check starts is not blank.
        viewModel.setState(LoadState.LOADING)
        // The check is posted to the main thread, where proceedProfileCheck launches checkProfile
        // in lifecycleScope.
        Handler(Looper.getMainLooper()).postDelayed({ viewModel.proceedProfileCheck() }, 750L)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ViewCompat.requestApplyInsets(binding.root)
        if (pendingNavigation) {
            navigateToTarget()
        }
    }

    private fun onShowNextRequirement() {
        navigateToTarget()
    }

    private fun onBackClicked() {
        if (navPillToolbarDisplayed) {
            findAccessManagementActivity()?.finish()
        } else {
            popFragment()
        }
    }

    /**
     * Inverts the first three flags, so a requirement counts as open when the profile lacks it. A
     * null flag stays null, and pr is passed on unchanged.
     */
    private fun onRequirements(tariff: Boolean?, payment: Boolean?, profile: Boolean?, pr: Boolean?) {
        findAccessManagementActivity()?.requirementsManager?.update(
            payment?.not(),
            tariff?.not(),
            profile?.not(),
            pr
        )
    }

    /**
     * Pops the flow's back stack and continues with the target passed in the arguments.
     */
    fun navigateToTarget() {
        // Without the activity or its fragmentNavigator, popping is skipped, but the access check
        // below is still attempted.
        findAccessManagementActivity()?.fragmentNavigator?.let { nav ->
            val transitionType = TransitionType.SLIDE_HORIZONTAL
            val firstFragment = nav.fragments.firstOrNull()
            if (firstFragment != null) {
                // Pops back to the first fragment in the navigator's list, with a horizontal
                // slide. An empty list skips this step.
                nav.popTo(firstFragment::class, true, transitionType, false)
            }
            val size = nav.fragments.size
        }
        // A missing argument, or one that is not a NavigationTarget, gives null.
        val navTarget = arguments?.getSerializable("extra_am_target") as? NavigationTarget
        if (navTarget == null) {
            // With no target, the access check starts with the activity's defaults.
            findAccessManagementActivity()?.startAccessCheck()
        } else {
            findAccessManagementActivity()?.startAccessCheck(
                goal = navTarget,
                transitionType = TransitionType.SLIDE_HORIZONTAL
            )
        }
    }

    private fun retryCheck() {
        val viewModel = checkViewModel
        viewModel.setState(LoadState.LOADING)
        // A retry waits 250 ms instead of the 750 ms used on first load.
        Handler(Looper.getMainLooper()).postDelayed({ viewModel.proceedProfileCheck() }, 250L)
    }

}
