/*
 * Drives the access flow toward a goal read from the intent extras, together with the requirements
 * state. On a fresh start, startAccessCheck launches one coroutine. The coroutine first stores in
 * the requirements whether eco permissions must be shown, then lets showNextStep pick a screen
 * from the resolved AuthStep: login, permissions, RequirementsActivity under request 2601,
 * registered screens, the profile, or finishing with RESULT_OK. Screens reached by MessageTarget
 * and ItemsTarget are looked up by tag in the navigator's registry. When RequirementsActivity
 * returns, a non-dismissable goal ends this activity with the same result code.
 */
package com.bravara.lib.mobile_ui.auth.accessmanagement

import app.accessmanagement.ActivityInjector
import app.accessmanagement.ProfileCheckFragment
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import app.base.ScheduleState
import app.ui.binding.HinterBinding
import bundles.requirementsFromBundle
import app.callbacks.CallbackRegistry
import zendavo.ui.ZendaVoAndAutoChargeFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView
import dagger.hilt.android.AndroidEntryPoint
import app.payment6.PaymentFragment
import app.fragment.FragmentNavigator
import app.fragment.Registrant
import app.fragment.TransitionType
import app.ui.helpers.ScreenComposables
import app.ui6.HinterUiModel
import eco.permissions.EcoPermissionsPrompt
import permissions.EcoPermissions
import app.chargepoint.WindowInsetsConsumer
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.login.LoginFragment
import app.navigation.BackTarget
import app.navigation.CloseTarget
import app.navigation.DismissTarget
import app.navigation.ExitTarget
import app.navigation.ItemsTarget
import app.navigation.MessageTarget
import app.navigation.NavigationTarget
import app.navigation.RequirementsState
import app.navigation.ResumeTarget
import app.navigation.RetryTarget
import app.navigation.AuthStep
import app.permissions.fragments.PermissionsFragment
import arguments.FragmentArgs
import androidx.fragment.app.Fragment
import com.bravara.lib.mobile_ui.auth.RequirementsActivity
import profile.ProfileFragment
import app.connection.LoginSupport

@AndroidEntryPoint
class AccessManagementActivity : ActivityInjector(0), ScheduleState {

    /**
     * Registry keyed by fragmentName, for example "am_profile_fragment", in registration order; a
     * repeated name would replace the earlier entry. showNextStep resolves MessageTarget.message
     * and ItemsTarget.items against these keys.
     */
    val fragmentNavigator = FragmentNavigator(this, R.id.contentContainer).apply {
        val registrants = arrayOf(
            Registrant(
                ZendaVoAndAutoChargeFragment::class, "am_charging_cards_fragment"
            ),
            Registrant(ProfileFragment::class, "am_profile_fragment"),
            Registrant(ProfileCheckFragment::class, "am_profile_check_fragment"),
            Registrant(LoginFragment::class, "am_splash_fragment"),
            Registrant(PaymentFragment::class, "am_databank_fragment"),
        )
        // fragments registered by their tag
        val fragments = LinkedHashMap<String, Registrant>()
        for (registrant in registrants) {
            fragments[registrant.fragmentName] = registrant
        }
        registeredFragments = fragments
    }

    lateinit var binding: HinterBinding

    lateinit var requirementsManager: RequirementsState
    private lateinit var goal: NavigationTarget
    /**
     * Holds the running check, so that a new startAccessCheck can cancel it.
     */
    private var navigationJob: Job? = null

    /**
     * Both use cases share the type ScreenComposables; shouldShowEcoPermissions calls this one
     * with the account number and the next one with false.
     */
    @Inject
    lateinit var canShowEcoPermissionsUseCase: ScreenComposables

    @Inject
    lateinit var getEcoPermissionsUseCase: ScreenComposables

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_accessmanagement, null, false)
        binding.frameContainer.setOnApplyWindowInsetsListener(WindowInsetsConsumer())
        setContentView(binding.root)

        requirementsManager = checkNotNull(requirementsFromBundle(intent?.extras)) {
            "Missing RequirementsManager bundle. Please start the AccessManagementActivity via AccessManagementActivity.start(...)"
        }
        goal = (intent?.extras?.getSerializable("extra_am_target") as? NavigationTarget)
            ?: throw IllegalStateException("Missing Target. Please start the AccessManagementActivity via AccessManagementActivity.start(...) and provide a target")


        // After recreation no new check starts, and the screens the fragment manager restored stay
        // in place.
        if (savedInstanceState == null) {
            startAccessCheck(requirementsManager = requirementsManager, goal = goal)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this instance from the pending callbacks once it is destroyed.
        CallbackRegistry.pending.remove(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // attached lives in the companion, so it is shared by all instances and reflects the last
        // attach or detach of any of them.
        attached = false
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2601 is the request used for RequirementsActivity in showNextStep. A non-dismissable
        // goal passes that activity's result on, for example RESULT_CANCELED when the user backs
        // out there. A dismissable goal keeps this activity open.
        if (
            requestCode == 2601 && !goal.isDismissable
        ) {
            finishWithResult(this, resultCode)
        }
    }

    override fun onStart() {
        super.onStart()
        // Posted to the root view, so it runs after the current main-thread work rather than
        // inside onStart.
        binding.root.post { fragmentNavigator.resumeTopFragment(true) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        if (count > 1) {
            // more than one fragment on the back stack: pop the top one
            super.onBackPressed()
            // After the pop, the screen now on top is resumed, with false instead of onStart's
            // true.
            fragmentNavigator.resumeTopFragment(false)
        } else {
            // only one fragment left: close the activity
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Defaults to the stored requirements and goal; a null transitionType lets each step use its
     * own animation.
     */
    fun startAccessCheck(
        requirementsManager: RequirementsState = this.requirementsManager,
        goal: NavigationTarget = this.goal,
        transitionType: TransitionType? = null,
    ) {
        // Cancelling the previous check keeps two checks from navigating one after the other.
        navigationJob?.cancel()
        navigationJob = lifecycleScope.launch {
            resolveAccessState(
                activity = this@AccessManagementActivity,
                requirementsManager = requirementsManager,
                goal = goal
            )
            // Runs only after resolveAccessState has stored the eco-permission flag, so
            // resolveAction sees the updated requirements.
            showNextStep(requirementsManager, goal, transitionType)
        }
    }

    /**
     * Shows the screen of the next open step towards [goal]. With nothing open, a goal that names
     * registered screens shows them, another dismissable goal shows the profile, and any other goal
     * ends the flow with RESULT_OK. Tariff,
     * payment and billing steps run in RequirementsActivity, whose result comes back under request
     * 2601. [transitionType] overrides each screen's default animation.
     */
    private fun showNextStep(
        requirementsManager: RequirementsState,
        goal: NavigationTarget,
        transitionType: TransitionType?,
    ) {
        when (requirementsManager.resolveAction(goal)) {
            AuthStep.LOGIN, AuthStep.LOGIN_ONBOARD -> {
                val fragment = LoginFragment()
                FragmentArgs.putArguments(fragment, goal.toBundle())
                fragmentNavigator.navigateTo(fragment, transitionType ?: TransitionType.NONE)
            }
            AuthStep.SHOW_PMS_PERMISSIONS -> {
                val fragment = PermissionsFragment()
                val bundle = goal.toBundle()
                // Marks the permissions screen as not opened from onboarding.
                bundle.putBoolean("PermissionsFragment_from_onboarding", false)
                FragmentArgs.putArguments(fragment, bundle)
                fragmentNavigator.navigateTo(fragment, transitionType ?: TransitionType.NONE)
            }
            // No screen of this flow handles these two steps.
            AuthStep.NEED_TO_ACCEPT_TERMS_AND_CONDITIONS, AuthStep.CREATE_PROFILE -> Unit
            AuthStep.SELECT_TARIFF,
            AuthStep.ADD_PAYMENT_METHOD,
            AuthStep.ADD_BILLING_ADDRESS,
            AuthStep.ACTIVATE_TARIFF -> {
                // RequirementsActivity reads both "extra_am_target" and the requirements from
                // these extras, so both bundles are merged into one intent.
                val bundle = goal.toBundle()
                // Added after the goal, so a shared key takes the requirements' value.
                bundle.putAll(requirementsManager.toBundle())
                val intent = Intent(this, RequirementsActivity::class.java)
                intent.putExtras(bundle)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, 2601)
            }
            AuthStep.NO_ACTION_REQUIRED -> when (goal) {
                is MessageTarget -> {
                    // A message with no registered tag shows nothing and leaves the current screen
                    // as it is; for example, "am_profile_fragment" shows a ProfileFragment with
                    // the goal's arguments.
                    val registrant = fragmentNavigator.registeredFragments[goal.message]
                    if (registrant != null) {
                        // newInstance needs a public no-argument constructor on the registered
                        // class; otherwise it throws.
                        val fragment = registrant.fragmentClass.java.newInstance() as Fragment
                        FragmentArgs.putArguments(fragment, goal.toBundle())
                        fragmentNavigator.navigateTo(fragment, TransitionType.NONE)
                    }
                }
                is ItemsTarget -> {
                    // Every named screen must be registered, or none is shown.
                    val fragments = goal.items.map { key ->
                        val registrant = fragmentNavigator.registeredFragments[key as String] ?: return
                        registrant.fragmentClass.java.newInstance() as Fragment
                    }
                    // Because map is inline, the return inside it leaves showNextStep itself. For
                    // example, items "am_splash_fragment" and "am_profile_fragment" stack a
                    // LoginFragment and a ProfileFragment, both without arguments.
                    fragmentNavigator.navigateToStack(fragments, TransitionType.NONE)
                }
                // A dismissable goal (the account entry, links, the end of a flow) shows the profile.
                else -> if (goal.isDismissable) showAccessFragment(goal)
                // -1 is RESULT_OK: nothing is open, so the flow ends successfully.
                else finishWithResult(this, RESULT_OK)
            }
        }
    }

    // region Navigation

    /**
     * Shows the [ProfileFragment] if [target] is dismissable.
     */
    fun showAccessFragment(target: NavigationTarget) {
        // The check is repeated here, so callers other than showNextStep cannot show the profile
        // for a non-dismissable target.
        if (target.isDismissable) {
            // The profile reads the link's values (voucher code, join code) from the activity's extras.
            FragmentNavigator.navigateIfAbsent(fragmentNavigator, ProfileFragment().also { FragmentArgs.putArguments(it, intent?.extras) })
        }
    }

    /**
     * True only when all of these hold: the user is logged in, the permission wait succeeds, a
     * username exists, the prompt can be shown, and the stored preferences are default with the
     * master topic off. A failed use case yields null through getOrNull, and null counts as false.
     */
    private suspend fun shouldShowEcoPermissions(): Boolean {
        if (LoginSupport.sharedState.loggedIn != true) {
            return false
        }

        if (!AuthManager.awaitPermissionGranted()) {
            return false
        }

        // The username serves as the account number passed to the prompt use case.
        val accountNumber = LoginSupport.sharedState.username ?: return false

        val hasEcoPreferences =
            (canShowEcoPermissionsUseCase.runCatchingSuspend(accountNumber)
                .getOrNull() as EcoPermissionsPrompt?)?.canBeShown ?: false
        if (!hasEcoPreferences) {
            return false
        }

        val hasEnabledPreferences = getEcoPermissionsUseCase.runCatchingSuspend(
            false
        ).getOrNull() as EcoPermissions?

        return if (hasEnabledPreferences != null) {
            // For example, a master topic that is off with isDefault true gives true; isDefault
            // false gives false even when the topic is off.
            !hasEnabledPreferences.masterTopic.enabled && hasEnabledPreferences.isDefault
        } else {
            false
        }
    }

    // endregion

    fun showHint(
        type: HinterView.HintType, message: String,
        callback: HinterUiModel?
    ) {
        // Shown with IMMEDIATE priority; callback is passed through to the hinter view.
        binding.hinterView.show(
            type, message, 0,
            HinterView.Priority.IMMEDIATE, 2500, callback
        )
    }

    companion object {

        /**
         * A companion property, so every instance reads and writes the same value.
         */
        var attached: Boolean = false

        /**
         * Stores in [requirementsManager] whether the eco permissions should be shown for [goal].
         */
        suspend fun resolveAccessState(
            activity: AccessManagementActivity,
            requirementsManager: RequirementsState,
            goal: NavigationTarget,
        ) {

            // The check is skipped only when a logged-in username equals handledUserEmail; with
            // nobody logged in it always runs.
            val loggedInAccountNumber = LoginSupport.sharedState.username
            // nothing to do if this account was already handled
            if (loggedInAccountNumber != null &&
                requirementsManager.handledUserEmail == loggedInAccountNumber) {
                return
            }

            // Only these eight target types can lead to the eco-permission check; every other goal
            // stores false.
            val showEcoPermissions = if (
                goal is CloseTarget || goal is MessageTarget
                || goal is ItemsTarget
                || goal is ResumeTarget || goal is RetryTarget
                || goal is ExitTarget
                || goal is BackTarget
                || goal is DismissTarget
            ) {
                activity.shouldShowEcoPermissions()
            } else {
                false
            }

            // The flag is overwritten on every run that is not skipped, before showNextStep asks
            // resolveAction for the step.
            requirementsManager.update(pmsPermissionsRequired = showEcoPermissions)
        }
    }
}
