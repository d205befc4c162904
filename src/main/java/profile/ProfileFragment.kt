/*
 * Runs the profile overview screen. It fills three Compose areas of a ProfileBinding, refreshes
 * profile data on every resume, and turns FragmentEvent values from the view model into dialogs,
 * hints and screen pushes. Pushes go through the fragmentNavigator of the access-management
 * activity found by AccessManagementUtils; when that activity or navigator is absent, they do
 * nothing. Three dialog fields are kept: profileDialog for the edit or leave choice, dialog for an
 * action whose outcome comes back as a later event, and downloadDialog for the invoice loading
 * dialog. Each is set to null once it is dismissed. Voucher and join codes passed in the arguments
 * are consumed once in onViewCreated.
 */
package profile

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.accessmanagement.AccessManagementUtils
import app.analytics.TrackingUtils
import app.base.LoadState
import app.dialog.ActionDialogFragment
import app.dialog.AuthErrorState
import app.dialog.BaseDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import app.support3.TypedHolder
import app.events.FragmentEvent
import app.fragment.TransitionType
import arguments.FragmentArgs
import app.navigation.ExitTarget
import app.camera3.MiscHelpers
import tariff4.TariffManagementContext
import app.sheet.BottomSheetHost
import app.sheet.addComposeToFragmentFlagged
import app.ui.binding.ProfileBinding
import app.ui.fragment.DeleteProfileFragment
import app.ui5.LiveDataObserver
import app.access.AccessManagementFragment
import app.chargingstation.ui.AppUtils
import app.orderflow.stepper.ComposeHostFragment
import app.payment6.PaymentFragment
import app.permissions.fragments.PermissionsFragment
import app.voucher2.VoucherCodeFragment
import tariff3.TariffFragment
import accessmanagement.ui.AddProfileFragment
import actions.LogoutFragment
import zendavo.ui.ZendaVoAndAutoChargeFragment
import fragment.LoginDataFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaNavRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaOverviewRoute
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.JoinCodeRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowRouteSerializer
import com.bravara.lib.mobile_ui.views.HinterView
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class ProfileFragment :
    ProfileBaseActivity(),
    AccessManagementUtils {

    /**
     * Both navigators are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException; invoiceNavigator is used when an invoice route opens.
     */
    lateinit var userNavigator: MiscHelpers
    lateinit var invoiceNavigator: MiscHelpers

    /**
     * Holds the loading dialog shown for NavigateToSettingsEvent, so that ProfileDismissed,
     * ProfileMessage and the invoice events can update or close it later.
     */
    private var downloadDialog: BaseDialogFragment? = null
    var dialog: ActionDialogFragment? = null
/**
 * Tracks at most one edit or leave dialog; dismissProfileDialog runs before either is built, so a
 * new one replaces the old.
 */
private var profileDialog: BaseDialogFragment? = null

    /**
     * Set once an invoice route was opened, so later invoice events only close the download dialog
     * until this screen is resumed again.
     */
    private var invoiceRequested = false

    /**
     * Each resume clears invoiceRequested and relaunches profile loaders 7 and 8 plus the tariff
     * banner loader, so data is fresh after returning from a pushed screen.
     */
    override fun onResume() {
        super.onResume()
        (binding as ProfileBinding?)?.root?.let {
            // Asks the root to have window insets applied again, since a view returning from the
            // back stack may not receive them by itself.
            ViewCompat.requestApplyInsets(it)
        }

        TrackingUtils.trackScreenView("profile")
        // Back on this screen, the invoice rows open their routes again.
        invoiceRequested = false

        val model = viewModel
        // Loaders run in viewModelScope, so they keep going after this fragment pauses and stop
        // only when the view model is cleared.
        model.viewModelScope.launch(block = ProfileDataLoader(model, null, 7))
        val model1 = viewModel
        model1.viewModelScope.launch(block = ProfileDataLoader(model1, null, 8))
        val model2 = viewModel
        model2.viewModelScope.launch(block = TariffBannerLoader(false, model2, null, 0))
    }

    /**
     * The order is: compose the layout areas, observe updates, start the banner, consume launch
     * codes, then register result listeners.
     */
    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ProfileBinding?)?.let { profileBinding ->
            profileBinding.appBar.setLifecycleOwner(viewLifecycleOwner)

            profileBinding.footerCompose.apply {
                // DisposeOnViewTreeLifecycleDestroyed ties each composition to the view lifecycle,
                // so it is released when the view is torn down, even while the fragment itself
                // stays on the back stack.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    SupportActionsView(this@ProfileFragment)
                }
            }

            profileBinding.headerCompose.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ProfileOverviewHeader(this@ProfileFragment)
                }
            }

            // The bottom section is composed only when the binding already holds a view model;
            // otherwise that area stays empty.
            val viewModel = profileBinding.profileViewModel
            if (viewModel != null) {
                profileBinding.bottomCompose.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        ProfileOverviewContentSection(viewModel)
                    }
                }
            }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no
        // update reaches a stale binding.
        viewModel.profileUpdates.observe(
            viewLifecycleOwner,
            LiveDataObserver(ProfileActionHandler(this, 1), 3
            ))

        val model = viewModel
        model.viewModelScope.launch(block = TariffBannerLoader(true, model, null, 1))

        // The code is removed from arguments before navigating, so a recreated view does not open
        // the voucher screen a second time; a null or blank code is ignored.
        val voucherCode = arguments?.getString("extra_voucher_code")
        if (voucherCode != null && !voucherCode.isBlank()) {
            arguments?.remove("extra_voucher_code")
            val fragment = VoucherCodeFragment()
            val bundle = Bundle()
            bundle.putString("arg_voucher_code", voucherCode)
            fragment.arguments = bundle
            navigateHorizontal(this, fragment)
        }
        // Uses the same one-shot rule as the voucher code; a non-blank join code starts the order
        // flow with that code.
        val joinCode = arguments?.getString("extra_join_code")
        if (joinCode != null && !joinCode.isBlank()) {
            arguments?.remove("extra_join_code")
            startOrderFlow(joinCode)
        }

        // Registering with this fragment as lifecycle owner means each listener is removed when
        // the fragment is destroyed; results keyed orderFlowResult, tariff_changed and
        // arg_car_selector_message go to their own handlers.
        val profileActionHandler = ProfileActionHandler(this, 2)
        parentFragmentManager.setFragmentResultListener("orderFlowResult", this, OrderFlowResultListener(profileActionHandler, this))

        parentFragmentManager.setFragmentResultListener("tariff_changed", this, ProfileResultListener(this, 0))

        parentFragmentManager.setFragmentResultListener("arg_car_selector_message", this, ProfileResultListener(this, 1))
    }

    /**
     * Dispatches on the event type; any type not listed reaches the else branch and is ignored.
     */
    override fun onEvent(event: FragmentEvent) {
        when (event) {
            is ProfileIdle -> {
                BottomSheetHost.show(requireActivity(), BottomSheetComposables.hideBottomSheetComposable)
            }
            is NavigateToAskForProfileCreationEvent -> {
                showRegistrationFlow(event.isComingFromRegistration)
            }
            is ProfileFlag -> {
                // A true flag builds the edit dialog with rename and delete buttons; false builds
                // the leave dialog by hand. Both first close any tracked profileDialog.
                if (event.flag) {
                    dismissProfileDialog()
                    val builder = TypedHolder(DialogType.DECISION_CANCELLABLE)
                    builder.config.title = getString(R.string.profile_overview_dialog_edit_profile_title)
                    builder.setMessage(getString(R.string.profile_overview_dialog_edit_profile_message))
                    builder.addCancelButton(getString(R.string.dialog_generic_action_close), ProfileRetryAction(this, 0))
                    builder.addButton(
                        getString(R.string.profile_overview_dialog_edit_profile_action_edit),
                        ButtonStyle.DEFAULT,
                        "profile.edit_dialog.button.rename",
                        ProfileClickListener(this, 0)
                    )
                    builder.addButton(
                        getString(R.string.profile_overview_dialog_edit_profile_action_delete),
                        ButtonStyle.CAUTION,
                        "profile.edit_dialog.button.delete",
                        ProfileClickListener(this, 1)
                    )
                    // If the activity is null or finishing, nothing is added, yet the built dialog
                    // is still stored in profileDialog below.
                    var editDialog: BaseDialogFragment = builder.build()
                    val fragmentActivity = activity
                    if (fragmentActivity != null && !fragmentActivity.isFinishing) {
                        // Reuse a dialog that is already shown under the same tag.
                        val existing = fragmentActivity.supportFragmentManager.findFragmentByTag("dlgEditProfile")
                        // A repeated event therefore does not stack a second copy; the freshly
                        // built dialog is dropped in favour of the existing one.
                        if (existing != null) {
                            editDialog = existing as BaseDialogFragment
                        } else {
                            // commitAllowingStateLoss lets the add go through after state has been
                            // saved instead of throwing IllegalStateException, but the dialog may
                            // then be absent after the activity is restored.
                            fragmentActivity.supportFragmentManager.beginTransaction()
                                .add(editDialog, "dlgEditProfile")
                                .commitAllowingStateLoss()
                        }
                    }
                    profileDialog = editDialog
                    TrackingUtils.trackScreenView("popUp_profileNameEdit")
                } else {
                    dismissProfileDialog()
                    val type = DialogType.DECISION_CANCELLABLE
                    // Cancellability comes from the dialog type and is copied onto the dialog
                    // before the config is attached.
                    val cancellable = type.isCancellable
                    var leaveDialog: BaseDialogFragment = ActionDialogFragment()
                    leaveDialog.cancellable = cancellable
                    val config = DialogConfig(type)
                    config.title = getString(R.string.profile_overview_dialog_leave_profile_title)
                    config.message = SpannableString(getString(R.string.profile_overview_dialog_leave_profile_message))
                    val closeText = getString(R.string.dialog_generic_action_close)
                    config.closeEmphasized = false
                    config.closeText = closeText
                    config.closeListener = ProfileRetryAction(this, 1)
                    config.closeTag = null
                    val leaveText = getString(R.string.profile_overview_dialog_leave_profile_action_leave)
                    // The buttons map is keyed by label text, so the leave action is identified by
                    // its localized string.
                    config.buttons[leaveText] = DialogButton(ProfileClickListener(this, 2), ButtonStyle.DEFAULT, null)
                    leaveDialog.config = config
                    val fragmentActivity = activity
                    if (fragmentActivity != null && !fragmentActivity.isFinishing) {
                        // Reuse a dialog that is already shown under the same tag.
                        val existing = fragmentActivity.supportFragmentManager.findFragmentByTag("dlgLeaveProfile")
                        if (existing != null) {
                            leaveDialog = existing as BaseDialogFragment
                        } else {
                            fragmentActivity.supportFragmentManager.beginTransaction()
                                .add(leaveDialog, "dlgLeaveProfile")
                                .commitAllowingStateLoss()
                        }
                    }
                    profileDialog = leaveDialog
                    TrackingUtils.trackScreenView("popUp_MEKEdit")
                }
            }
            is ProfileName -> {
                // Closes the pending action dialog, then shows the event's name as a hint if an
                // access-management activity is found.
                dialog?.dismiss()
                dialog = null
                findAccessManagementActivity(this)?.showHint(HinterView.HintType.HINT, event.name, null)
            }
            is ProfileDialogError -> {
                // The error is shown inside the still-open dialog; if no dialog is tracked, the
                // event has no effect.
                val currentDialog = dialog
                if (currentDialog != null) {
                    currentDialog.showResult(requireActivity(), AuthErrorState(event.error))
                }
            }
            is NavigateToHomeEvent -> {
                dialog?.dismiss()
                dialog = null
            }
            is NavigateToSettingsEvent -> {
                // Builds a retry dialog under the tag dlgDownloadInvoice, switches it to LOADING
                // at once, and keeps the returned instance in downloadDialog.
                val type = DialogType.DECISION
                val cancellable = type.isCancellable
                val retryDialog = ActionDialogFragment()
                retryDialog.cancellable = cancellable
                val config = DialogConfig(type)
                val retryText = getString(R.string.retry_dialog_action_retry)
                config.actionListener = ProfileClickListener(this, 3)
                config.actionText = retryText
                retryDialog.config = config
                val shownDialog = retryDialog.show(activity, "dlgDownloadInvoice", ProfileRunnable(this, 0))
                shownDialog.updateState(LoadState.LOADING)
                downloadDialog = shownDialog
            }
            is ProfileDismissed -> {
                val currentDialog = downloadDialog
                if (currentDialog != null) {
                    // requireActivity throws IllegalStateException if the dialog is no longer
                    // attached; the result is passed with a null state.
                    currentDialog.showResult(currentDialog.requireActivity(), null)
                }
            }
            is ProfileMessage -> {
                downloadDialog?.dismiss()
                downloadDialog = null
                val currentActivity: Activity? = activity
                // The PDF opens only while the activity is live and this fragment is visible;
                // otherwise the message is dropped, although the dialog is still closed.
                if (currentActivity != null && !currentActivity.isFinishing && isVisible) {
                    AppUtils.openPdf(activity, event.message)
                }
            }
            is ProfileAuthError -> {
                findAccessManagementActivity(this)?.let { accessActivity ->
                    val msg = event.error?.message
                        ?: getString(R.string.error_network_generic_title)
                    accessActivity.showHint(
                        HinterView.HintType.ERROR,
                        msg,
                        null
                    )
                }
            }
            is ProfileSaved -> {
                // This branch and the next five each push one fixed screen with a horizontal
                // slide.
                navigateHorizontal(this, TariffFragment())
            }
            is ProfileDeleted -> {
                startOrderFlow(null)
            }
            is ProfileLoading -> {
                navigateHorizontal(this, LogoutFragment())
            }
            is NavigateToLogoutEvent -> {
                navigateHorizontal(this, LoginDataFragment())
            }
            is NavigateToOverviewEvent -> {
                navigateHorizontal(this, ZendaVoAndAutoChargeFragment())
            }
            is ProfileRetry -> {
                navigateHorizontal(this, VoucherCodeFragment())
            }
            is NavigateToContractsEvent -> {
                navigateHorizontal(this, PaymentFragment())
            }
            is NavigateToPaymentEvent, is NavigateToNotificationsEvent -> {
                // NavigateToPaymentEvent opens InvoicesRoute and NavigateToNotificationsEvent
                // opens InvoiceOverviewRoute; any open download dialog is closed first in both
                // cases.
                val isInvoices = event is NavigateToPaymentEvent
                val animation = TransitionType.SLIDE_HORIZONTAL
                val currentDialog = downloadDialog
                if (currentDialog != null) {
                    currentDialog.dismiss()
                    downloadDialog = null
                }
                // Only the first of these events opens a route; after the flag is set, later ones
                // only close the download dialog until the next resume.
                if (!invoiceRequested && activity != null) {
                    val accessActivity = findAccessManagementActivity(this)
                    if (accessActivity != null) {
                        val route = when {
                            isInvoices -> InvoicesNavRoute.InvoicesRoute::class.qualifiedName!!
                            event is NavigateToNotificationsEvent -> InvoicesNavRoute.InvoiceOverviewRoute::class.qualifiedName!!
                            else -> InvoicesNavRoute.InvoiceOverviewRoute::class.qualifiedName!!
                        }
                        // The route is passed by its qualified class name, together with the
                        // activity's navigator and the injected invoiceNavigator.
                        MiscHelpers.openRoute(invoiceNavigator, animation, accessActivity.fragmentNavigator, route)
                    }
                }
                // Set even when no route could be opened, so no later event of these types
                // retries before the next resume.
                invoiceRequested = true
            }
            is ProfileCancelled -> {
                // Shows a success hint for the revoked tariff termination; nothing is shown
                // without an access-management activity.
                findAccessManagementActivity(this)?.showHint(
                    HinterView.HintType.HINT,
                    getString(R.string.profile_overview_revoke_tariff_termination_hint_success_title),
                 null
                )
            }
            is ProfileClosed -> {
                // Pushes PermissionsFragment with the ExitTarget bundle as its arguments, only
                // when the activity and its navigator exist.
                findAccessManagementActivity(this)?.let { accessActivity ->
                    val navigator = accessActivity.fragmentNavigator
                    if (navigator != null) {
                        // Fails early when the user navigator has not been injected.
                        userNavigator
                        val bundle = ExitTarget.INSTANCE.toBundle()
                        val animation = TransitionType.SLIDE_HORIZONTAL
                        val fragment = PermissionsFragment()
                        FragmentArgs.putArguments(fragment, bundle)
                        navigator.navigateTo(fragment, animation)
                    }
                }
            }
            is NavigateToProfileFlagEvent -> {
                // true opens the details of the profile's car (else the active one); false opens the overview.
                val route: AldeViaNavRoute = if (event.value) CarDetailRoute(viewModel.profile?.vehicleIdentifier) else AldeViaOverviewRoute
                // The chosen route travels as a JSON string under
                // arg_car_selector_start_destination, encoded with the AldeViaNavRoute serializer;
                // a null vehicleIdentifier is encoded as it stands.
                val fragment = AccessManagementFragment()
                FragmentArgs.putArguments(
                    fragment,
                    bundleOf(
                        "arg_car_selector_start_destination" to Json.encodeToString(AldeViaNavRoute.serializer(), route)
                    )
                )
                pushFragment(fragment, TransitionType.SLIDE_VERTICAL)
            }
            is PaymentReminderEvent -> {
                // The payment reminder sheet is added as a Compose layer on this fragment, built
                // from the event's data.
                addComposeToFragmentFlagged({
                    PaymentReminderSheet(event.paymentReminder)
                })
            }
            else -> Unit
        }
    }

    /**
     * Calling this with no tracked dialog does nothing; clearing the field stops a dialog that was
     * already closed from being dismissed again.
     */
    fun dismissProfileDialog() {
        profileDialog?.dismiss()
        profileDialog = null
    }

    /**
     * The isFromRegistrationFlow flag is set as the fragment's arguments first, then the
     * ExitTarget bundle is applied through FragmentArgs, and the screen slides in vertically.
     */
    fun showRegistrationFlow(isFromRegistrationFlow: Boolean) {
        val fragment = AddProfileFragment().apply {
            arguments = Bundle().apply {
                putBoolean(
                    "isFromRegistrationFlow",
                    isFromRegistrationFlow
                )
            }
        }
        FragmentArgs.putArguments(fragment, ExitTarget.INSTANCE.toBundle())

        pushFragment(fragment, TransitionType.SLIDE_VERTICAL)
    }

    fun showParticipantProfile(participantProfile: Boolean) {
        val fragment = DeleteProfileFragment().also {
            // The value is stored inverted: passing true sets isParticipantProfile false, and
            // false sets it true.
            it.setArguments(bundleOf("isParticipantProfile" to !participantProfile))
            // The confirm action calls back into this fragment through ProfileRetryAction kind 2.
            it.confirmAction = ProfileRetryAction(this, 2)
        }
        navigateHorizontal(this, fragment)
    }

    /**
     * A null joinCode, as sent for ProfileDeleted, starts the join-code route without a code. The
     * route is encoded as JSON with arg_is_from_profile set to true. Without an access-management
     * activity or navigator, nothing happens.
     */
    fun startOrderFlow(joinCode: String?) {
        findAccessManagementActivity(this)?.let { accessActivity ->
            val navigator = accessActivity.fragmentNavigator
            if (navigator != null) {
                val route = JoinCodeRoute(
                    TariffManagementContext.Default.toContext(),
                    joinCode
                )
                val fragment = ComposeHostFragment()
                val startDestination = Json.encodeToString(OrderFlowRouteSerializer.serializer(), route)
                FragmentArgs.putArguments(
                    fragment,
                    bundleOf(
                        "arg_start_destination" to startDestination,
"arg_is_from_profile" to true
                    )
                )
                navigator.navigateTo(fragment, TransitionType.SLIDE_VERTICAL)
            }
        }
    }

    /**
     * Needs both a non-null activity and a found access-management activity with a navigator; if
     * any is missing, the fragment is not shown and no error is raised.
     */
    fun pushFragment(fragment: Fragment, transitionType: TransitionType) {
        if (activity != null) {
            findAccessManagementActivity(this)?.let { accessActivity ->
                accessActivity.fragmentNavigator?.navigateTo(fragment, transitionType)
            }
        }
    }

    /** Closes the open edit or leave dialog before its action moves on. */
    fun dismissBottomSheet() = dismissProfileDialog()

    /**
     * Passes the owner straight to AccessManagementUtils, whose lookup can return null, so every
     * caller uses safe calls.
     */
    private fun findAccessManagementActivity(owner: Any?) = AccessManagementUtils.findAccessManagementActivity(owner)

    companion object {
        @JvmStatic
        fun navigateHorizontal(fragment: ProfileFragment, screen: Fragment) {
            fragment.pushFragment(screen, TransitionType.SLIDE_HORIZONTAL)
        }
    }
}
