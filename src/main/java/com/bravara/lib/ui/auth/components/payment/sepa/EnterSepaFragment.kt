/*
 * Lets the user enter bank account details for SEPA direct debit. onCreateView builds a
 * SepaViewModel from the injected use cases, the fragment's lifecycleScope and callbacks for back,
 * close, info dialog, error hint and finishing, then binds the layout to it. onViewCreated
 * collects the view model's visibilityFlow to show or hide loading. The host flow decides how
 * finishing ends the screen.
 */
package com.bravara.lib.ui.auth.components.payment.sepa

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.u0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.ui.auth.RequirementsHost
import com.bravara.lib.ui.auth.accessmanagement.AccessManagementHost
import com.bravara.lib.ui.commons.dialog.DialogBuilder
import com.bravara.lib.ui.commons.dialog.MobDialog
import com.bravara.lib.ui.features.userprofile.paymentdata.PaymentDataFragment
import com.bravara.lib.ui.views.HinterView
import ig.DialogStyle
import i8.SendSepaUseCase
import javax.inject.Inject
import k8.FetchProfilesUseCase
import kh.EnterSepaBinding
import kotlinx.coroutines.launch
import qf.SepaViewModel
import u7.AppConfigUseCase
import x9.Tracker
import xe.AppStrings

/**
 * Angabe der Kontodaten für den Eintrag eines Zahlungsmittels.
 */

class EnterSepaFragment : Hilt_EnterSepaFragment(), RequirementsHost, AccessManagementHost {
    /**
     * Inject usecases and config
     */
    @Inject
    lateinit var fetchProfilesUseCase: FetchProfilesUseCase

    @Inject
    lateinit var sendSepaUseCase: SendSepaUseCase

    @Inject
    lateinit var appConfigUseCase: AppConfigUseCase

    /**
     * Assigned only in onCreateView, and only when a context exists. onViewCreated and the layout
     * binding both read it.
     */
    private lateinit var sepaViewModel: SepaViewModel
    /**
     * Set right after the view model. showErrorHint and onResume use it, so they rely on
     * onCreateView having returned a view.
     */
    private lateinit var binding: EnterSepaBinding

    private fun showSepaInfoDialog() {
        // An info dialog with a single close button. The button has no action, so it only
        // dismisses the dialog.
        DialogBuilder(DialogStyle.DECISION)
            .setTitle(getString(AppStrings.sepaLabel))
            .setMessage(getString(AppStrings.enterSepaInfo))
            .setMessageAlignment(Gravity.CENTER, Gravity.CENTER)
            .addButton(MobDialog.Button.Type.DEFAULT, getString(AppStrings.close), null)
            .build()
            .show(activity, "sepaInfo")
    }

    /**
     * displays an error message as a hint view
     * @param error an optional [AuthError]
     */
    private fun showErrorHint(error: AuthError?) {
        // Uses the default error text when the error, or its message, is null.
        binding.hinter.show(
            HinterView.Type.ERROR,
            error?.message ?: getString(AppStrings.errorDefault),
            0,
            HinterView.ShowMode.IMMEDIATE,
            6000,
        )
    }

    private fun finishFlow() {
        // The requirements flow is checked first, so it wins if both checks are true.
        if (isRequirementsFlow(this)) {
            val requirementsActivity = getRequirementsActivity(this)
            // Clears the payment requirement before finishing, so the state no longer asks for
            // payment. Both calls are skipped if no requirements activity is found.
            requirementsActivity?.requirementsState?.update(paymentRequired = false)
            requirementsActivity?.finishRequirements()
        } else if (isAccessManagementFlow(this)) {
            // zurück zur Zahlungsmittelübersicht innerhalb der Rechteverwaltung
            val accessManagementActivity = getAccessManagementActivity(this)
            accessManagementActivity?.navigator?.navigateTo(PaymentDataFragment::class, popBackStack = true)
            accessManagementActivity?.showHint(
                HinterView.Type.HINT,
                getString(AppStrings.hintSepaEntered),
            )
        } else {
            // With neither host flow, finishing is a plain back press.
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Without a context, the method returns null and creates neither the view model nor the
        // binding.
        context?.let {
            sepaViewModel = SepaViewModel(
                context = it,
                isAccessManagementFlow = isAccessManagementFlow(this),
                coroutineScope = lifecycleScope,
                onBackCallback = { activity?.onBackPressed() },
                onCloseCallback = { close() },
                onSepaInfoCallback = { showSepaInfoDialog() },
                onErrorHintCallback = { error -> showErrorHint(error) },
                onFinishFlowCallback = { finishFlow() },
                appConfigUseCase = this.appConfigUseCase,
                sendSepaUseCase = this.sendSepaUseCase,
                fetchProfilesUseCase = this.fetchProfilesUseCase,
            )
        } ?: return null

        binding = EnterSepaBinding.inflate(inflater)
        binding.viewModel = sepaViewModel
        // Ties binding updates to the view lifecycle, so they stop when the view is destroyed
        // rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.appBar.setLifecycleOwner(viewLifecycleOwner)
        // Applies the bound values immediately, so the returned root already shows the view
        // model's state.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Both events fire on every resume, including when the user returns to the screen.
        Tracker.trackEvent("addPayment_directDebit")
        Tracker.trackEvent("popUp_directDebit")
        u0_2.n0(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops while the view is below STARTED and restarts when it is started
            // again. Launching in the view's scope ends it once the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sepaViewModel.visibilityFlow.collect { isVisible: Boolean ->
                    if (isVisible) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment without an arguments bundle.
         */
        fun createInstance(): EnterSepaFragment {
            return EnterSepaFragment()
        }
    }
}
