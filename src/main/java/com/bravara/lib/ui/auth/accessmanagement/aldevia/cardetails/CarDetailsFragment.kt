/*
 * Shows the details of one selected car and turns the view model's result callbacks into dialogs,
 * hinter messages and back-stack navigation. onCreateView builds the view model and hands it the
 * injected use cases and callback references. onViewCreated then gives it the car from the
 * arguments and ties its subscription to the view lifecycle. The view model reports select,
 * delete, edit and info events through those callbacks. Three nullable dialog fields hold the open
 * edit, error and info dialogs, and each dismiss helper clears its own field. onCreateView must
 * run before onViewCreated, onResume and onDetach, because binding and detailsViewModel are
 * lateinit.
 */
package com.bravara.lib.ui.auth.accessmanagement.aldevia.cardetails

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.ui.auth.accessmanagement.AccessManagementHost
import com.bravara.lib.ui.auth.accessmanagement.aldevia.AldeViaFragment
import com.bravara.lib.ui.auth.navigation.NavigationArgs
import com.bravara.lib.ui.commons.dialog.MobDialog
import com.bravara.lib.ui.commons.dialog.MobDialog.Button.Variant
import com.bravara.lib.ui.commons.dialog.MobDialogBuilder
import com.bravara.lib.ui.commons.dialog.MobDialogContent
import com.bravara.lib.ui.features.userprofile.ProfileFragment
import com.bravara.lib.ui.features.userprofile.zendavo.ZendaVoAndAutoChargeFragment
import com.bravara.lib.ui.views.HinterView
import ff.DrawableResources
import ff.StringResources
import javax.inject.Inject
import kotlin.reflect.KClass
import og.DialogState
import og.observe
import og.stringOf
import p8.GetActiveProfileUseCase
import p8.DeleteProfileVehicleAndPublishUseCase
import p8.UpdateProfileVehicleAndPublishUseCase
import qg.DialogType
import sg.TransitionType
import th.CarDetailsBinding
import xd.Car
import of.CarDetailsViewModel
import of.ProfileSubscription
import ia.Analytics
import af.MobCoreSettings
import i8.ModifySelectedFilterPlugTypesUseCase
import lm.UnitConverter
import om.empty
import z7.AutoChargeEligibilityUseCase

/**
 * getAccessManagementActivity(this) and isAldeViaActive(this) reach the hosting activity and its
 * navigator. When getAccessManagementActivity yields null, the safe calls skip every navigation
 * and hinter step below.
 */
internal class CarDetailsFragment: Hilt_CarDetailsFragment(), AccessManagementHost {

    /**
     * The injected use cases and settings are only passed into the view model in onCreateView.
     * mobCoreSettings is also read directly by the info-dialog flow.
     */
    @Inject
    lateinit var getAutoChargeEligibilityUseCase: AutoChargeEligibilityUseCase

    @Inject
    lateinit var updateProfileVehicleAndPublishUseCase: UpdateProfileVehicleAndPublishUseCase

    @Inject
    lateinit var deleteProfileVehicleAndPublishUseCase: DeleteProfileVehicleAndPublishUseCase

    @Inject
    lateinit var unitConverter: UnitConverter

    @Inject
    lateinit var getActiveProfileUseCase: GetActiveProfileUseCase

    @Inject
    lateinit var mobCoreSettings: MobCoreSettings

    @Inject
    lateinit var modifySelectedFilterPlugTypesUseCase: ModifySelectedFilterPlugTypesUseCase

    /**
     * Assigned in onCreateView and read in onResume.
     */
    private lateinit var binding: CarDetailsBinding
    private lateinit var detailsViewModel: CarDetailsViewModel
    /**
     * Each dialog field is non-null from build until its dismiss helper runs. Because the helper
     * resets it to null, the next callback builds a fresh dialog instead of reusing a dismissed
     * one.
     */
    private var editDeleteDialog: MobDialog? = null
    private var infoDialog: MobDialog? = null
    private var selectionErrorDialog: MobDialog? = null

    /**
     * Only an isInBackStack check on the navigator decides this. When there is no access-management
     * activity or navigator, the flag stays false and ProfileFragment is used.
     */
    private val returnFragmentClass: KClass<*> get() { // Resolves to ZendaVoAndAutoChargeFragment or ProfileFragment
        var isZendaVoAndAutoChargeFragmentInBackStack = false
        getAccessManagementActivity(this)?.let {
            isZendaVoAndAutoChargeFragmentInBackStack = it.navigator?.isInBackStack(ZendaVoAndAutoChargeFragment::class) == true
        }
        return if (isZendaVoAndAutoChargeFragmentInBackStack) ZendaVoAndAutoChargeFragment::class else ProfileFragment::class
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new view model is created each time the view is created. The first lambda lets the
        // view model trigger back navigation, and the method references route its outcomes back
        // into this fragment.
        detailsViewModel = CarDetailsViewModel(
            requireContext(),
            unitConverter,
            lifecycleScope,
            mobCoreSettings,
            modifySelectedFilterPlugTypesUseCase,
            getActiveProfileUseCase,
            getAutoChargeEligibilityUseCase,
            updateProfileVehicleAndPublishUseCase,
            deleteProfileVehicleAndPublishUseCase,
            { activity?.onBackPressed() },
            ::onVehicleSelectedSuccess,
            ::onVehicleSelectedError,
            ::onVehicleDeletedSuccess,
            ::onVehicleDeletedError,
            ::onEditPressed,
            ::onChargingCableReleaseInfoPressed
        )

        // lifecycleOwner is set to viewLifecycleOwner so bound values stop updating with the view.
        // executePendingBindings applies the initial values at once instead of on the next frame.
        return CarDetailsBinding.inflate(inflater).apply {
            viewModel = detailsViewModel
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()

            binding = this
        }.root
    }

    override fun onDetach() {
        // Binding null detaches the subscription. If no subscription is set, the null passes the
        // nullable cast and the safe call skips bind.
        val currentValue = detailsViewModel.subscription.get()
        (currentValue as ProfileSubscription?)?.bind(null)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackEvent("aldeVia_overview")
        ViewCompat.n0(binding.root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the arguments into the saved state. After recreation, onViewCreated swaps that
        // bundle back in as arguments, so "selectedCar" is found again.
        outState.putAll(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restore fragment state if available
        savedInstanceState?.let {
            arguments = it
        }

        // If "selectedCar" is missing or not a Car, the as? cast gives null and setSelectedCar is
        // not called.
        val selectedCar = arguments?.getSerializable("selectedCar") as? Car
        selectedCar?.let { detailsViewModel.setSelectedCar(it) }

        // On every change of the subscription, the current value is read back and bound to the
        // view lifecycle owner.
        detailsViewModel.subscription.observe {
            val currentValue = detailsViewModel.subscription.get()
            (currentValue as ProfileSubscription?)?.bind(viewLifecycleOwner)
        }
    }

    fun showHinterMessage(type: HinterView.Type, message: String) {
        // Does nothing when there is no access-management activity.
        getAccessManagementActivity(this)?.showHinter(type, message)
    }

    private fun openAldeVia() {
        dismissEditDialog()
        // The edit dialog is closed first. An AldeVia screen already on the back stack is popped
        // to rather than pushed a second time.
        val navigator = getAccessManagementActivity(this)?.navigator ?: return
        if (navigator.isInBackStack(AldeViaFragment::class)) {
            navigator.popTo(AldeViaFragment::class)
        } else {
            navigator.navigate(AldeViaFragment.newInstance(), TransitionType.SLIDE_VERTICAL)
        }
    }

    private fun onChargingCableReleaseInfoPressed() {
        // With no selected car, an empty id is passed to the info screen.
        val carId = detailsViewModel.selectedCar.get()?.id ?: String.empty()
        val navigator = getAccessManagementActivity(this)?.navigator ?: return
        navigator.navigate(CarDetailsInfoScreenFragment.newInstance(carId), TransitionType.SLIDE_HORIZONTAL)
    }

    // region Selected Car Button
    private fun onEditPressed() {
        // Returns when detached, since the requireContext and requireActivity calls below would
        // throw.
        activity ?: return
        Analytics.trackEvent("popUp_aldeViaEdit")
        // Cancel only dismisses, Change opens AldeVia, and Delete starts deletion and puts the
        // dialog into loading.
        editDeleteDialog = MobDialogBuilder(DialogType.DECISION_CANCELLABLE)
            .setTitle(stringOf(StringResources.carDetailsEditDialogTitle, requireContext()))
            .setMessage(stringOf(StringResources.carDetailsEditDialogMessage, requireContext()))
            .addCancelButton(
                variant = Variant.DEFAULT,
                text = stringOf(StringResources.carDetailsEditDialogCancel, requireContext()),
                onClick = { dismissEditDialog() }
            )
            .addButton(
                text = stringOf(StringResources.carDetailsEditDialogChange, requireContext()),
                variant = Variant.DEFAULT,
                testTag = "car_details.dialog.edit.change"
            ) { openAldeVia() }
            .addButton(
                text = stringOf(StringResources.carDetailsEditDialogDelete, requireContext()),
                variant = Variant.CAUTION,
                testTag = "car_details.dialog.edit.delete"
            ) { deleteSelectedCar() }
            .build()
        editDeleteDialog.apply { this?.show(requireActivity(), "editDeleteDialogue") }
    }

    /**
     * In standalone mode the activity finishes with RESULT_OK. Otherwise, when AldeVia is active,
     * the navigator pops back to the return screen and a hint is shown. If neither holds, no
     * navigation happens.
     */
    private fun onSelectionCompleted() {
        dismissInfoDialog()
        val navArgs = NavigationArgs.from(arguments)
        val isStandalone = navArgs is NavigationArgs.Standalone
        if (isStandalone) {
            activity?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        if (!isStandalone && isAldeViaActive(this)) {
            getAccessManagementActivity(this)?.navigator?.popTo(returnFragmentClass, false, true, TransitionType.SLIDE_VERTICAL, true)
            showHinterMessage(HinterView.Type.HINT, stringOf(StringResources.carDetailsSelectedHint, requireContext()))
        }
    }

    /**
     * A null error closes the dialog and shows a generic hinter. A non-null error is shown inside
     * the edit dialog, which deleteSelectedCar left in LOADING.
     */
    private fun onVehicleDeletedError(e: AuthError?) {
        if (e == null) {
            dismissEditDialog()
            showHinterMessage(HinterView.Type.ERROR, getString(StringResources.vehicleDeleteError))
        } else {
            context?.let {
                editDeleteDialog?.updateContent(it, MobDialogContent.Error(e))
            }
        }
    }

    private fun onVehicleDeletedSuccess() {
        dismissEditDialog()
        // The pop and hint happen only while AldeVia is active, but the edit dialog is dismissed
        // in every case.
        val isAldeViaFragmentInBackStack = isAldeViaActive(this)
        if (isAldeViaFragmentInBackStack) {
            getAccessManagementActivity(this)?.navigator?.popTo(returnFragmentClass, false, true, TransitionType.SLIDE_VERTICAL, true)
            showHinterMessage(HinterView.Type.HINT, stringOf(StringResources.carDetailsDeletedHint, requireContext()))
        }
    }

    private fun deleteSelectedCar() {
        // The deletion request goes to the view model first, then the dialog switches to LOADING.
        // The outcome arrives through onVehicleDeletedSuccess or onVehicleDeletedError.
        detailsViewModel.deleteSelectedCar()

        editDeleteDialog?.setState(DialogState.LOADING)
    }

    private fun dismissEditDialog() {
        editDeleteDialog?.dismissAllowingStateLoss()
        editDeleteDialog = null
    }
    // endregion

    // region Selection Error Dialog
    private fun onVehicleSelectedError(e: AuthError?) {
        // A null error only shows a hinter. The first non-null error builds the error dialog, and
        // later errors while it is open update its content instead of stacking a second dialog.
        if (e == null) {
            showHinterMessage(HinterView.Type.ERROR, stringOf(StringResources.carDetailsSelectionError, requireContext()))
        } else if (selectionErrorDialog == null) {
            selectionErrorDialog = MobDialogBuilder(DialogType.DECISION)
                .addCancelButton(
                    variant = Variant.DEFAULT,
                    text = stringOf(StringResources.selectionErrorDialogButton, requireContext()),
                    onClick = { dismissSelectionErrorDialog() }
                )
                .build()
            // Unlike the other dialogs, this show call passes the error content and this fragment
            // along with the tag.
            selectionErrorDialog.apply { this?.show(requireActivity(), "selectionErrorDialog", MobDialogContent.Error(e), this@CarDetailsFragment, null) }
        } else {
            selectionErrorDialog?.updateContent(requireContext(), MobDialogContent.Error(e))
        }
    }

    private fun dismissSelectionErrorDialog() {
        // Also run on a successful selection, so a stale error dialog does not stay over the
        // result.
        selectionErrorDialog?.dismissAllowingStateLoss()
        selectionErrorDialog = null
    }
    // endregion

    // region Info Dialog
    private fun onVehicleSelectedSuccess() {
        // Returns when detached, because the dialog code below needs requireContext and
        // requireActivity.
        activity ?: return
        dismissSelectionErrorDialog()
        // When the setting is true, completion waits for a button in the info dialog. When it is
        // false, onSelectionCompleted runs at once. For example, tapping "do not show again"
        // stores false, so the next successful selection goes straight to completion.
        val showInfoDialog = mobCoreSettings.shouldShowInfoDialog()
        if (showInfoDialog) {
            Analytics.trackEvent("popUp_aldeViaInfo")
            infoDialog = MobDialogBuilder(DialogType.DECISION)
                .setIcon(DrawableResources.carDetailsInfoDialogIcon)
                .setTitle(stringOf(StringResources.carDetailsInfoDialogTitle, requireContext()))
                .setMessage(stringOf(StringResources.carDetailsInfoDialogMessage, requireContext()))
                .addButton(
                    text = stringOf(StringResources.carDetailsInfoDialogDoNotShowAgain, requireContext()),
                    variant = Variant.DEFAULT,
                    testTag = "car_selector.details.dialog.success.do_not_show_again"
                ) {
                    // The setting is stored before completing, so it is already false when the
                    // next selection succeeds.
                    mobCoreSettings.setShouldShowInfoDialog(false)
                    onSelectionCompleted()
                }
                .addCancelButton(
                    variant = Variant.DEFAULT,
                    text = stringOf(StringResources.carDetailsInfoDialogClose, requireContext()),
                    onClick = { onSelectionCompleted() }
                )
                .build()
            infoDialog.apply { this?.show(requireActivity(), "infoDialog") }
        }
        // The setting was read once into showInfoDialog, so exactly one of the two branches runs
        // for each success.
        if (!showInfoDialog) onSelectionCompleted()
    }

    private fun dismissInfoDialog() {
        // Called from onSelectionCompleted, which closes the info dialog whichever of its buttons
        // was pressed.
        infoDialog?.dismissAllowingStateLoss()
        infoDialog = null
    }
    // endregion

}
