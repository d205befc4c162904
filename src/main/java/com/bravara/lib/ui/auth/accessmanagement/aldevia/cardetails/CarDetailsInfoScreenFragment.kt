/*
 * Shows a screen built from one string passed in through the fragment arguments. newInstance
 * stores the string under a fixed key, and onCreateView reads it back, builds the view model with
 * it and with a callback for the activity's back press, then binds that view model to the inflated
 * layout. onResume records the screen with analytics each time it runs.
 */
package com.bravara.lib.ui.auth.accessmanagement.aldevia.cardetails

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.u0_2
import bindings.FragmentCarDetailsInfoBinding
import carinfo.CarDetailsInfoViewModel
import com.bravara.lib.ui.auth.accessmanagement.AccessManagementHost
import com.bravara.lib.ui.commons.MobFragment
import fragments.withArguments
import strings.empty

class CarDetailsInfoScreenFragment : MobFragment(), AccessManagementHost {

    private lateinit var infoViewModel: CarDetailsInfoViewModel
    private lateinit var binding: FragmentCarDetailsInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A missing argument bundle or a missing key falls back to String.empty(), so the view
        // model never receives null.
        val currentInformation = arguments?.getString(KEY_CHARGING_CABLE_INFORMATION, null) ?: String.empty()
        // The back callback uses a safe call, so it does nothing once the fragment is detached
        // from its activity.
        infoViewModel = CarDetailsInfoViewModel(context, currentInformation) { activity?.onBackPressed() }
        binding = FragmentCarDetailsInfoBinding.inflate(inflater).apply {
            setViewModel(infoViewModel)
            // Both bindings get the view lifecycle owner rather than the fragment, so their
            // observers end with the view even when the fragment instance is kept.
            setLifecycleOwner(viewLifecycleOwner)
            appBar.setLifecycleOwner(viewLifecycleOwner)
            z()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen("aldeVia_chargingCableRemoval")
        u0_2.n0(binding.root)
    }

    companion object Factory {
        /**
         * newInstance writes this key and onCreateView reads it, so renaming it on only one side
         * leaves the screen with String.empty().
         */
        private const val KEY_CHARGING_CABLE_INFORMATION = "KEY_CHARGING_CABLE_INFORMATION"

        /**
         * Creates a new instance carrying the given charging cable release information.
         */
        fun newInstance(chargingCableReleaseInformation: String) = CarDetailsInfoScreenFragment().withArguments(
            bundleOf(
                KEY_CHARGING_CABLE_INFORMATION to chargingCableReleaseInformation
            )
        )
    }
}
