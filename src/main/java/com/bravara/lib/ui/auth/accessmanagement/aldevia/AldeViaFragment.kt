/*
 * Shows a car selection screen by building an AldeViaViewModel, binding it to the layout and
 * starting a car load. The view model gets five callbacks: going back, closing the filter dialog,
 * opening the filter dialog, scrolling the list and opening car details. The filter dialog
 * receives the same view model, so both screens work on one car list adapter. Opening car details
 * is gated by the navigation freeze.
 */
package com.bravara.lib.ui.auth.accessmanagement.aldevia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import b8.FetchCarsUseCase
import com.bravara.lib.ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.ui.auth.accessmanagement.AccessManagementHost
import com.bravara.lib.ui.auth.accessmanagement.aldevia.cardetails.CarDetailsFragment
import com.bravara.lib.ui.commons.MobFragment
import dagger.hilt.android.AndroidEntryPoint
import ia.Analytics
import javax.inject.Inject
import nf.AldeViaViewModel
import og.withArguments
import p8.GetActiveProfileUseCase
import sg.TransitionType
import th.AldeViaFragmentBinding
import xd.Car

@AndroidEntryPoint
class AldeViaFragment: MobFragment(), AccessManagementHost {

    // region Properties
    @Inject
    lateinit var fetchCarsUseCase: FetchCarsUseCase

    @Inject
    lateinit var getActiveProfileUseCase: GetActiveProfileUseCase

    private lateinit var binding: AldeViaFragmentBinding

    private var dialog: AldeViaDialog? = null

    /**
     * Created anew in each onCreateView, so a recreated view gets a fresh view model and a fresh
     * car load.
     */
    private lateinit var aldeViaViewModel: AldeViaViewModel
    // endregion

    // region Private Methods
    private fun onDialogDismiss() {
        dialog?.dismiss()
    }

    private fun openCarDetails(car: Car) {
        if(!isNavigationFrozen()) {
            // When the fragment has arguments, this is that same bundle, so selectedCar is also
            // written into this fragment's own arguments.
            val bundle = arguments ?: Bundle()
            bundle.putSerializable("selectedCar", car)
            val carDetailsFragment = CarDetailsFragment().withArguments(bundle) as CarDetailsFragment
            getAccessManagementActivity(this)?.getNavigator()?.navigate(carDetailsFragment, TransitionType.SLIDE_VERTICAL)
        }
        // Runs even when navigation was skipped, so after one car opens, further taps do nothing
        // until navigation is unfrozen.
        freezeNavigation(freeze = true)
    }

    private fun openFilterDialog() {
        activity?.let {
            val filterDialog = AldeViaDialog.newInstance(aldeViaViewModel)
            filterDialog.showDialog(it, "dlgAldeViaFilterDialog")
            // Kept so onDialogDismiss can close it; dismissing the dialog also clears the shared
            // adapter's list.
            dialog = filterDialog
        }
    }

    // Scrolls the car list back to the first item after a short delay
    private fun scrollToTop() {
        binding.carList.postDelayed({
            binding.carList.layoutManager?.scrollToPosition(0)
        }, 200)
    }

    // endregion

    // region Override Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        aldeViaViewModel = AldeViaViewModel(requireContext(),
            getActiveProfileUseCase,
            fetchCarsUseCase,
            { activity?.onBackPressed() },
            ::onDialogDismiss,
            ::openFilterDialog,
            ::scrollToTop,
            ::openCarDetails
        )

        binding = AldeViaFragmentBinding.inflate(inflater)

        binding.viewModel = aldeViaViewModel

        // Uses the view's lifecycle rather than the fragment's, so data-bound observers stop when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.appBar.setLifecycleOwner(viewLifecycleOwner)
        binding.executePendingBindings()

        aldeViaViewModel.loadCars()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen("aldeVia_selection")

        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun getAccessManagementActivity(fragment: MobFragment): AccessManagementActivity? =
        super<AccessManagementHost>.getAccessManagementActivity(fragment)
    // endregion

    companion object {
        fun newInstance() = AldeViaFragment()
    }
}
