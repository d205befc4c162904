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
import com.bravara.ev.databinding.FragmentAskforpaymentBinding

class PaymentMethodAddFragment : BaseFragment(), RequirementsActivityKt {

    lateinit var binding: FragmentAskforpaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding is set before the context check, so it is initialized even when null is
        // returned below.
        binding = FragmentAskforpaymentBinding.inflate(layoutInflater)

        // With no context, the fragment is detached and no view is created.
        val context = context ?: return null
        // A missing argument, or one that is not a NavigationTarget, gives a null target.
        val target = (arguments?.getSerializable("extra_am_target") as? NavigationTarget)
        val buttonsBinding = PaymentMethodAddWhitescreen(
            context,
            target,
            this::navigateToPaymentMethods,
            this::onBackClick
        )

        binding.model = buttonsBinding
        // This lets bound observable data follow the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        TrackingUtils.trackScreenView("payment", 6, null)
        // Re-sends window insets each time the screen is shown again.
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun navigateToPaymentMethods() {
        navigationHost?.navigateTo(NavigationTarget.PaymentMethods)
    }

    private fun onBackClick() {
        navigationHost?.close(true)
    }
}
