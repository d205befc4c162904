/*
 * Shows a data-bound layout backed by an OverlayView model, which gets the context, an optional
 * navigation target from the arguments and two callbacks. One callback pushes a TariffFragment
 * onto the host's navigator, and the other finishes the host with RESULT_CANCELED. Both reach the
 * host through asRequirementsActivity and do nothing when it yields null.
 */
package app.tariff6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.TrackingUtils
import app.base.BaseFragment
import app.navigation.NavigationTarget
import app.navigation.RequirementsActivityKt
import app.ui.binding.AskForTariffBinding
import android.app.Activity
import androidx.core.os.bundleOf
import app.base.ResultFinishingActivity
import app.fragment.TransitionType
import app.navigation.asRequirementsActivity
import tariff3.TariffFragment
import com.bravara.ev.R

class AskForTariffFragment : BaseFragment(), RequirementsActivityKt {

    private lateinit var binding: AskForTariffBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed to register this fragment in both CallbackRegistry sets; its return value is
        // discarded.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, and the fragment container attaches the returned root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_ask_for_tariff, null, false)
        val context = context ?: return null
        // A missing argument, or one that is not a NavigationTarget, gives a null target.
        val target = arguments?.getSerializable("extra_am_target") as? NavigationTarget
        binding.setModel(
            OverlayView(
                context,
                target,
                ::onBackPressed,
                ::onConfirmPressed
            )
        )
        // The view's lifecycle owner lets LiveData in the layout update only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from screens pushed on top.
        TrackingUtils.trackScreenView("tariff")
    }

    /** The model's start, which choose calls: opens the tariff screen on top, outside the drawer and the order flow context. */
    private fun onBackPressed() {
        asRequirementsActivity()?.fragmentNavigator?.let { navigator ->
            val fragment = TariffFragment()
            // Both flags are false, so the tariff screen opens outside drawer and order-flow mode.
            fragment.arguments = bundleOf(
                "arg_is_from_drawer" to false,
                "arg_is_in_order_flow_context" to false,
            )
            navigator.navigateTo(fragment, TransitionType.SLIDE_HORIZONTAL)
        }
    }

    /** The model's end, which close and skip call: ends the requirements flow as cancelled. */
    private fun onConfirmPressed() {
        asRequirementsActivity()?.let {
            ResultFinishingActivity.finishWithResult(it, Activity.RESULT_CANCELED)
        }
    }
}
