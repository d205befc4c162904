/*
 * Turns a fixed index into the action a payment screen runs when called. Inside
 * RequirementsActivity, index 0 clears paymentRequired and index 1 clears userInfoRequired. Either
 * then pops the fragment stack to its root and opens the next requirement screen, or finishes with
 * result -1. Elsewhere, 0 navigates to PriceSerializers and may show a success hint, while 1 pops
 * the Compose back stack. Index 2 pops that stack and hands back to the activity when nothing is
 * left.
 */
package app.payment6

import app.base.ResultFinishingActivity
import androidx.navigation.NavController
import app.fragment.TransitionType
import app.model.PriceSerializers
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.RequirementsActivity
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.views.HinterView

/**
 * Implements () -> Unit, so an instance is called like a plain function; index selects the branch
 * in invoke.
 */
class PaymentNavigation(
    private val host: PaymentFragment,
    private val navController: NavController,
    private val index: Int
) : () -> Unit {

    /**
     * Its parameter order is swapped relative to the primary constructor, and it always passes
     * index 2.
     */
    constructor(
        navController: NavController,
        host: PaymentFragment
    ) : this(host, navController, 2)

    override fun invoke() {
        when (index) {
            0 -> {
                if (host.activity is RequirementsActivity) {
                    (host.activity as? RequirementsActivity)?.requirementsManager?.update(
                        paymentRequired = false
                    )

                    (host.activity as? RequirementsActivity)?.let { activity ->
                        val navigator = activity.fragmentNavigator
                        // Popping to the root first lets the next requirement screen replace the
                        // whole stack instead of stacking on top.
                        navigator.popToRoot()
                        val nextScreen = activity.createRequirementFragment()
                        if (nextScreen != null) {
                            navigator.navigateTo(nextScreen, TransitionType.SLIDE_VERTICAL)
                        } else {
                            // With no requirement left, the activity finishes with -1, the value
                            // of Activity.RESULT_OK.
                            ResultFinishingActivity.finishWithResult(activity, -1)
                        }
                    }
                } else {
                    // The success hint only appears when the host activity is an
                    // AccessManagementActivity; for other hosts only the navigation happens.
                    navController.navigate(PriceSerializers.INSTANCE)

                    (host.activity as? AccessManagementActivity)?.showHint(
                        HinterView.HintType.HINT,
                        host.getString(R.string.payment_method_overview_notification_success_title),
                        null
                    )
                }
            }
            1 -> {
                if (host.activity is RequirementsActivity) {
                    (host.activity as? RequirementsActivity)?.requirementsManager?.update(
                        userInfoRequired = false
                    )

                    (host.activity as? RequirementsActivity)?.let { activity ->
                        val navigator = activity.fragmentNavigator
                        navigator.popToRoot()
                        val nextScreen = activity.createRequirementFragment()
                        if (nextScreen != null) {
                            navigator.navigateTo(nextScreen, TransitionType.SLIDE_VERTICAL)
                        } else {
                            ResultFinishingActivity.finishWithResult(activity, -1)
                        }
                    }
                } else {
                    // Outside the requirements flow, this returns to the previous Compose
                    // destination.
                    navController.popBackStack()
                }
            }
            else -> {
                // popBackStack returns false when nothing is left to pop, so the activity has to
                // handle back.
                if (!navController.popBackStack()) {
                    // The access management activity handles back itself. Other hosts pop their
                    // fragment back stack, and nothing happens when the fragment has no activity.
                    if (host.activity is AccessManagementActivity) {
                        (host.activity as AccessManagementActivity).onBackPressed()
                    } else {
                        host.activity?.supportFragmentManager?.popBackStack()
                    }
                }
            }
        }
    }
}
