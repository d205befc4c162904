/*
 * Shows the screen asking the user to add a payment method, using a data-binding layout whose
 * model is a PaymentMethodAddWhitescreen. onCreateView reads the navigation target from the
 * arguments and passes it with two callbacks: the primary one opens the payment fragment, the
 * secondary one goes back through the host activity. onResume records a screen view and asks for
 * window insets again.
 */
package app.payment4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.analytics.TrackingUtils
import app.base.BaseFragment
import app.navigation.NavigationTarget
import app.navigation.RequirementsActivityKt
import app.ui.binding.PaymentMethodAddWhitescreenBinding
import androidx.databinding.DataBindingUtil
import app.camera3.MiscHelpers
import app.fragment.TransitionType
import app.model.PriceSerializers
import app.navigation.asRequirementsActivity
import com.bravara.ev.R

class PaymentMethodAddFragment : BaseFragment(), RequirementsActivityKt {

    lateinit var binding: PaymentMethodAddWhitescreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_askforpayment, null, false)

        val context = context ?: return null
        // A missing argument or one of another type gives null, which the model treats like any
        // target that is not a ResumeTarget.
        val target = (arguments?.getSerializable("extra_am_target") as? NavigationTarget)
        val buttonsBinding = PaymentMethodAddWhitescreen(
            context,
            target,
            this::navigateToPaymentMethods,
            this::onBackClick
        )

        binding.setModel(buttonsBinding)
        // Ties the binding to the view's lifecycle, which ends before the fragment's own.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        TrackingUtils.trackScreenView("payment")
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun navigateToPaymentMethods() {
        // Both callbacks do nothing when the host is not a requirements activity.
        asRequirementsActivity()?.fragmentNavigator?.navigateTo(MiscHelpers.createPaymentFragment(4, PriceSerializers::class), TransitionType.SLIDE_HORIZONTAL)
    }

    private fun onBackClick() {
        asRequirementsActivity()?.onBackPressed()
    }
}
