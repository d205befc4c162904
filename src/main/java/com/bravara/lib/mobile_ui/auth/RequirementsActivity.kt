/*
 * Shows one screen for the next open requirement toward a goal: a tariff, a payment method or a
 * billing address. The requirements and the goal are both read from the intent extras, and
 * creation throws if either is missing. If the resolved step is not one of those three, the
 * activity finishes with RESULT_OK at once. Otherwise the screen slides in vertically. Back pops
 * the stack or closes with RESULT_CANCELED through finishWithResult.
 */
package com.bravara.lib.mobile_ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import arguments.addFragmentArgumentsChecked
import app.base.BaseFragment
import app.base.ResultFinishingActivity
import app.ui.binding.HinterBaseBinding
import bundles.requirementsFromBundle
import com.bravara.ev.R
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.FragmentNavigator
import app.fragment.TransitionType
import app.chargepoint.WindowInsetsConsumer
import app.navigation.AuthStep
import app.navigation.NavigationTarget
import app.navigation.RequirementsState
import app.onboarding2.PersonalDataFragment
import app.payment4.PaymentMethodAddFragment
import app.tariff6.AskForTariffFragment

@AndroidEntryPoint
class RequirementsActivity : ResultFinishingActivity() {

    val fragmentNavigator = FragmentNavigator(this, R.id.fragmentContainer)

    lateinit var requirementsManager: RequirementsState
    private lateinit var goal: NavigationTarget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<HinterBaseBinding>(LayoutInflater.from(this),
            R.layout.activity_requirements, null, false)
        binding.frameContainer.setOnApplyWindowInsetsListener(WindowInsetsConsumer())
        setContentView(binding.rootLayout)

        // checkNotNull throws an IllegalStateException carrying this message when the bundle
        // yields no requirements.
        requirementsManager = checkNotNull(requirementsFromBundle(intent?.extras)) {
            "Missing RequirementsManager bundle. Please start the AccessManagementActivity via AccessManagementActivity.start(...)"
        }
        // The safe cast also turns an extra of the wrong type into null, so that case throws too.
        goal = (intent?.extras?.getSerializable("extra_am_target") as? NavigationTarget) ?: throw IllegalStateException("Missing Target. Please start the AccessManagementActivity via AccessManagementActivity.start(...) and provide a target")

        // The fields above are lateinit and must be read again on recreation; the screen itself is
        // restored by the fragment manager, so no new one is added.
        if (savedInstanceState != null) return
        val fragment = createRequirementFragment()
        if (fragment == null) {
            // no open requirement left
            finishWithResult(this, RESULT_OK)
        } else {
            fragmentNavigator.navigateTo(fragment, TransitionType.SLIDE_VERTICAL)
        }
    }

    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        if (count > 1) {
            // more than one fragment on the back stack: pop the top one
            super.onBackPressed()
        } else {
            // only one fragment left: close the activity
            finishWithResult(this, RESULT_CANCELED)
        }
    }

    /**
     * Any other step, NO_ACTION_REQUIRED included, gives null, and onCreate treats that as nothing
     * left to do.
     */
    fun createRequirementFragment(): BaseFragment? {
        // The step is resolved against the goal that sent the flow here (its full chain of
        // requirements); the goal is also passed on as arguments.
        val fragment = when (requirementsManager.resolveAction(goal)) {
            AuthStep.SELECT_TARIFF -> AskForTariffFragment()
            AuthStep.ADD_PAYMENT_METHOD -> PaymentMethodAddFragment()
            AuthStep.ADD_BILLING_ADDRESS -> PersonalDataFragment()
            else -> null
        }
        return if (fragment != null) {
            // The goal's bundle goes with the screen, so each step can see the target it leads to.
            fragment.addFragmentArgumentsChecked(goal.toBundle())
            fragment
        } else {
            null
        }
    }
}
