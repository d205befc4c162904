/*
 * Runs zero-argument callbacks for several screens through one function-reference class. Each
 * instance holds a receiver and an actionId, and invoke() casts the receiver to the type that id
 * expects, then runs the matching branch. Ids 0–3 handle the feedback send screen's dialog,
 * success and failure. Ids 4–5 use the order-flow route resolver, 6 confirms the order summary,
 * and 7–9 act on access-management fragments. Ids 10–17 change the filter view model, 18 refreshes
 * permissions, 19 calls navigateBack, and 20 onward act on the overlay view model. A receiver of
 * the wrong type for its id fails with ClassCastException only when invoked, not when constructed.
 */
package app.feedback.send

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.accessmanagement.PasswordResetFragment
import app.accessmanagement.ProfileCheckFragment
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.base.LoadState
import app.sellator.events.ShowFilterEvent
import app.sellator.events.ShowListEvent
import app.sellator.events.ShowSearchEvent
import app.sellator.events.TutorialSheetDismissed
import app.evvevia.compose.PartiallyExpandedSheetState
import app.navigation.buildNavOptions
import app.orderflow.stepper.OrderFlowRouteResolver
import app.ordersummary.OrderFlowSummaryState
import app.ui.OverlayVisibility
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowStep
import com.bravara.lib.mobile_ui.orderflow.navigation.navigateBack
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import com.bravara.lib.mobile_ui.views.HinterView
import app.dispatch3.b0_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The first six parameters go unchanged to FunctionReferenceImpl, which keeps the receiver and
 * descriptive metadata. Only actionId and the receiver affect what invoke() does. The same
 * receiver can back several instances that differ only in actionId.
 */
class FeedbackSendActionDispatcher(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionId: Int, // Selects the referenced function in invoke()
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    /**
     * Each branch casts receiver itself, so the receiver type must match the id. Any id not
     * listed, including negative values and values from 29 up, falls to the else branch and is
     * treated as an overlay view model.
     */
    override fun invoke() {
        when (actionId) {
            0 -> {
                // showLoadingDialog()
                val sendFeedbackFragment = receiver as FeedbackSendFragment
                // Lazily creates the dialog once and keeps it in the fragment field. Later calls
                // reuse the same instance, and the success, failure and missing-input branches all
                // dismiss or update it through that field.
                if (sendFeedbackFragment.loadingDialog == null) {
                    sendFeedbackFragment.loadingDialog = sendFeedbackFragment.createMissingInputDialog()
                }

                // The dialog is shown under the tag "msngInpt" with an empty callback. Branch 3
                // uses the same tag.
                sendFeedbackFragment.loadingDialog?.apply {
                    showWithCallback(sendFeedbackFragment.activity, "msngInpt") { }
                }

            }
            1 -> {
                // onFeedbackSent()
                val sendFeedbackFragment = receiver as FeedbackSendFragment

                // A null callingActivity means the host was not started for a result. In that case
                // the user gets a custom top toast before the activity finishes. Otherwise the
                // activity just reports RESULT_OK to its caller and finishes without a toast.
                if (sendFeedbackFragment.activity?.callingActivity == null ) {

                    val context = sendFeedbackFragment.requireContext()
                    // Vertical offset for the toast, used as the y argument of setGravity below.
                    val margins = context.resources.getDimensionPixelSize(R.dimen.hinterMarginTopDefault)

                    val toastlayout = LayoutInflater.from(context).inflate(R.layout.layout_hinter, null)

                    val hinterViewText: TextView = toastlayout.findViewById(R.id.text)

                    val hinterViewIcon: ImageView = toastlayout.findViewById(R.id.icon)

                    val hinterViewContainer: RelativeLayout = toastlayout.findViewById(R.id.container)

                    // Any failure while styling or showing the toast is only logged. Control still
                    // reaches the dismiss and finish calls below, so a broken layout never keeps
                    // the screen open.
                    try {
                        hinterViewText.text = context.getString(R.string.feedback_composer_notification_message_send_success_title)
                        hinterViewIcon.setImageResource(R.drawable.ic24_checkmark)
                        // mutate() gives this view its own drawable state, so the white tint does
                        // not spread to other views that share the same background resource.
                        hinterViewContainer.background.mutate().setColorFilter(
                            context.getColor(android.R.color.white), PorterDuff.Mode.SRC_IN)

                        val toast = Toast(context)
                        // FILL_HORIZONTAL with TOP stretches the toast across the width and pins
                        // it to the top edge, pushed down by the margin read above.
                        toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, margins)
                        toast.duration = Toast.LENGTH_LONG
                        toast.view = toastlayout
                        toast.show()

                    } catch (e: Exception) {
                        Timber.e("Could not customize the toast with the provided attributes")
                    }

                    // dismissAllowingStateLoss is used because the activity is about to finish and
                    // its state may already be saved. A null dialog is skipped.
                    sendFeedbackFragment.loadingDialog?.dismissAllowingStateLoss()

                    sendFeedbackFragment.activity?.finish()
                } else {
                    sendFeedbackFragment.loadingDialog?.dismissAllowingStateLoss()
                    sendFeedbackFragment.activity?.setResult(Activity.RESULT_OK)
                    sendFeedbackFragment.activity?.finish()
                }
            }
            2 -> {
                val sendFeedbackFragment = receiver as FeedbackSendFragment
                // onFailedSending()
                sendFeedbackFragment.loadingDialog?.dismissAllowingStateLoss()

                // Hide keyboard
                val currentFocus = sendFeedbackFragment.activity?.currentFocus
                // Runs only when some view has focus. It hides the soft keyboard using that view's
                // window token and then clears focus, so the error hint below is not covered by
                // the keyboard.
                currentFocus?.let {
                    val inputMethodManager: InputMethodManager =
                        sendFeedbackFragment.activity?.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        currentFocus.windowToken,
                        0
                    )
                    it.clearFocus()
                }

                (sendFeedbackFragment.activity as? FeedbackActivity)?.let { feedbackActivity ->
                    feedbackActivity.binding.hinter.show(
                        HinterView.HintType.ERROR,
                        sendFeedbackFragment.getString(R.string.feedback_composer_notification_message_send_error_title),
                        0,
                        HinterView.Priority.IMMEDIATE,
                        2500,
                        null
                    )
                }

            }
            // Missing input: the first call creates and shows the dialog. If a dialog already
            // exists, it is only moved to LoadState.COMPLETED, not shown again. This branch relies
            // on loadingDialog staying non-null between the check and the !! access.
            3 -> {
                val sendFeedbackFragment = receiver as FeedbackSendFragment
                // showMissingInputDialog()
                if (sendFeedbackFragment.loadingDialog == null) {
                    sendFeedbackFragment.loadingDialog =
                        sendFeedbackFragment.createMissingInputDialog()

                    sendFeedbackFragment.loadingDialog?.show(sendFeedbackFragment.activity, "msngInpt"
                            )

                } else {
                    sendFeedbackFragment.loadingDialog!!.updateState(LoadState.COMPLETED)

                }
            }
            // Moves to the step after the current route. The step is found by comparing each
            // step's targetClass with the current route's class. For example, with steps
            // [EnterUserData, EnterAddressData, SummaryScreen] and a current route matching index
            // 1, the next step is SummaryScreen. A current route at the last index, a null route
            // or an empty list navigates nowhere. An unmatched route gives index -1, and since -1
            // is below size-1 for any non-empty list, the first step is chosen.
            4 -> {
                val resolver = receiver as OrderFlowRouteResolver
                val routes: List<OrderFlowStep> = resolver.routes
                val currentRoute = resolver.currentRoute.value

                // Index of the current step, -1 if the current route is not one of the steps
                val currentIndex: Int? = currentRoute?.let { route ->
                    routes.indexOfFirst { it.targetClass == route::class }
                }

                // Check if there is a next step after the current step
                if (currentIndex != null && currentIndex < routes.size - 1) {
                    val nextStep = routes[currentIndex + 1]
                    val navigator = resolver.store
                    // Every next-step route uses launchSingleTop, so a repeated request does not
                    // stack a second copy of a destination that is already on top.
                    val dispatchConfig = buildNavOptions { this.launchSingleTop = true }

                    // Navigate to the next step
                    when (nextStep) {
                        // Each listed step passes the resolver's store, its own route, the shared
                        // options and 4 to b0_2.d. Steps not listed here fall to the empty else
                        // and cause no navigation.
                        OrderFlowStep.EnterUserData -> b0_2.d(
                            navigator,
                            OrderFlowNavRoute.OrderFlowEnterUserDataRoute,
                            dispatchConfig,
                            4
                        )

                        OrderFlowStep.EnterAddressData -> b0_2.d(
                            navigator,
                            OrderFlowNavRoute.OrderFlowEnterAddressDataRoute,
                            dispatchConfig,
                            4
                        )

                        OrderFlowStep.EnterSepaScreen -> b0_2.d(
                            navigator,
                            OrderFlowNavRoute.OrderFlowEnterSepaRoute,
                            dispatchConfig,
                            4
                        )

                        OrderFlowStep.EnterCreditCardScreen -> b0_2.d(
                            navigator,
                            OrderFlowNavRoute.OrderFlowEnterCreditCardRoute,
                            dispatchConfig,
                            4
                        )

                        OrderFlowStep.SummaryScreen -> b0_2.d(
                            navigator,
                            OrderFlowNavRoute.OrderFlowSummaryRoute,
                            dispatchConfig,
                            4
                        )
                        else -> {
                        }
                    }
                }
            }
            5 -> {
                val resolver = receiver as OrderFlowRouteResolver
                resolver.scope.launch {

                }
            }
            // Acts only when the state is SummarySuccess. Any other state ignores the
            // confirmation, and no analytics are logged.
            6 -> {
                val orderFlowSummaryViewModel = receiver as OrderFlowSummaryViewModel
                val currentState = orderFlowSummaryViewModel.state
                val value = currentState.value
                if (value is OrderFlowSummaryState.SummarySuccess) {
                    val provider = AnalyticsProvider.FIREBASE
                    // The confirmation is reported both straight to the Firebase provider's
                    // service and through Tracking, before the checkbox validation runs.
                    provider.service.logEvent(null, "orderFlow_orderSummaryConfirmed")
                    Tracking.recordEvent("orderFlow_orderSummaryConfirmed", provider, null)

                    val oldState = value
                    val uiModel = oldState.orderFlowSummaryUiModel

                    val isTermsAndConditionsChecked = uiModel.isTermsAndConditionsChecked
                    val isDataProcessingTermsChecked = uiModel.isDataProcessingTermsChecked

                    // Only one error is raised per press, and the terms checkbox is checked first.
                    // With both boxes unchecked, only showTermsAndConditionsError becomes true.
                    // The data-processing error appears on a later press, after the terms box is
                    // checked.
                    if (!isTermsAndConditionsChecked) {
                        currentState.value = oldState.copy(
                            orderFlowSummaryUiModel = uiModel.copy(
                                showTermsAndConditionsError = true
                            )
                        )
                    } else if (!isDataProcessingTermsChecked) {
                        currentState.value = oldState.copy(
                            orderFlowSummaryUiModel = uiModel.copy(
                                showDataProcessingTermsError = true
                            )
                        )
                    } else {
                        // With both boxes checked, the state moves to SummaryLoading, copying the
                        // UI model with isLoading set to true.
                        orderFlowSummaryViewModel.viewModelScope.launch {
                            val newState = OrderFlowSummaryState.SummaryLoading(
                                orderFlowSummaryUiModel = oldState.orderFlowSummaryUiModel.copy(
                                    isLoading = true
                                ),
                                isOrderActionNavigatorContentLoading = false
                            )
                            orderFlowSummaryViewModel.state.update { newState }
                        }
                    }
                }
            }
            7 -> {
                val passwordResetFragment = receiver as PasswordResetFragment
                passwordResetFragment.activity?.onBackPressed()
            }
            8 -> {
                val profileCheckFragment = receiver as ProfileCheckFragment
                profileCheckFragment.activity?.onBackPressed()
            }
            9 -> {
                val profileCheckFragment = receiver as ProfileCheckFragment
                // The flag is set before the resume check. Navigation runs at once only while the
                // fragment is resumed; otherwise just the flag records the request.
                profileCheckFragment.pendingNavigation = true
                if (profileCheckFragment.isResumed == true) {
                    profileCheckFragment.navigateToTarget()
                }
            }
            10 -> {
                val filterViewModel = receiver as FilterViewModel
                // Branches 10 and 12 do the same thing: both reset the filter.
                filterViewModel.resetFilter()

            }
            11 -> {
                val action = receiver as Function0<*>
                action.invoke()
            }
            12 -> {
                val filterViewModel = receiver as FilterViewModel
                filterViewModel.resetFilter()

            }
            13 -> {
                val filterViewModel = receiver as FilterViewModel
                // Branches 13–17 each flip one boolean in the filter state. The new value is read
                // from uiState.value rather than from the state passed into the lambda.
                filterViewModel.uiState.update { state ->
                    state.copy(
                        onlyShowFavorites = !filterViewModel.uiState.value.onlyShowFavorites
                    )
                }

            }
            14 -> {
                val filterViewModel = receiver as FilterViewModel
                filterViewModel.uiState.update { state ->
                    state.copy(showAlwaysOpen = !filterViewModel.uiState.value.showAlwaysOpen)
                }

            }
            15 -> {
                val filterViewModel = receiver as FilterViewModel
                filterViewModel.uiState.update { state ->
                    state.copy(showOpenOnly = !filterViewModel.uiState.value.showOpenOnly)
                }

            }
            16 -> {
                val filterViewModel = receiver as FilterViewModel
                filterViewModel.uiState.update { state ->
                    state.copy(showBarrierFreeOnly = !filterViewModel.uiState.value.showBarrierFreeOnly)
                }

            }
            17 -> {
                val filterViewModel = receiver as FilterViewModel
                filterViewModel.uiState.update { state ->
                    state.copy(includeOtherOperators = !filterViewModel.uiState.value.includeOtherOperators)
                }

            }
            18 -> {
                val permissionsSettingsViewModel = receiver as PermissionsSettingsViewModel
                // The refresh runs on the IO dispatcher inside the view model's scope, so it is
                // cancelled when the view model is cleared.
                permissionsSettingsViewModel.viewModelScope.launch(Dispatchers.IO) {
                    permissionsSettingsViewModel.performRefreshAction()
                }

            }
            19 -> {
                navigateBack(receiver as b0_2)
            }
            20 -> {
                val viewModel = receiver as SellaTorOverlayViewModel

                val mobCoreSettings = viewModel.mobCoreSettings

                val sharedPreference = mobCoreSettings.preferences()
                val editor = sharedPreference.edit()
                // Turns the tutorial-sheet flag off in the settings preferences. apply() writes
                // asynchronously, so a read right after this may still see the old value on disk,
                // though the in-memory preferences already hold false.
                editor.putBoolean("k_show_tutorial_sheet_enabled", false)
                editor.apply()

                val tooltipProvider = viewModel.tooltipProvider
                // The dismissal event is posted only after the preference change, so listeners
                // already see the flag turned off.
                tooltipProvider.events.post(TutorialSheetDismissed)
            }
            21 -> {
                val sellaTorViewModel = receiver as SellaTorOverlayViewModel
                val sellaTorEventBus = sellaTorViewModel.sellaTorEventBus
                sellaTorEventBus.events.post(ShowFilterEvent)

            }
            22 -> {
                val sellaTorOverlayViewModel = receiver as SellaTorOverlayViewModel
                sellaTorOverlayViewModel.drawerController.trigger()
            }
            23 -> {
                val sellaTorViewModel = receiver as SellaTorOverlayViewModel
                val sellaTorEventBus = sellaTorViewModel.sellaTorEventBus
                sellaTorEventBus.events.post(ShowListEvent)
            }
            24 -> {
                val sellaTorOverlayViewModel = receiver as SellaTorOverlayViewModel
                val locationPermissionSource = sellaTorOverlayViewModel.locationPermissionSource

                // Loads the stored permission, resets it and saves it back to the same store, so
                // the reset is persisted and not just held in memory.
                val permissionsAdapter = locationPermissionSource.store
                val presentedPermission = permissionsAdapter.load()
                presentedPermission.reset()


                permissionsAdapter.save(presentedPermission)
            }
            25 -> {
                val sellaTorViewModel = receiver as SellaTorOverlayViewModel
                val sellaTorEventBus = sellaTorViewModel.sellaTorEventBus
                sellaTorEventBus.events.post(ShowSearchEvent)
            }
            26 -> {
                val locationPermissionViewModel = receiver as SellaTorOverlayViewModel
                locationPermissionViewModel.viewModelScope.launch {
                }
            }
            27 -> {
                val locationPermissionViewModel = receiver as SellaTorOverlayViewModel
                locationPermissionViewModel.viewModelScope.launch {
                }
            }
            28 -> {
                val locationPermissionViewModel = receiver as SellaTorOverlayViewModel
                locationPermissionViewModel.viewModelScope.launch {
                }
            }
            else -> {
                // Fallback for every id outside 0–28. It sets the map scaffold's sheet to
                // partially expanded and then marks the overlay as expanded, in that order.
                val ccl = receiver as SellaTorOverlayViewModel
                val currentState = ccl.mapScaffoldMode
                currentState.setSheetState(PartiallyExpandedSheetState)
                currentState.setVisibility(OverlayVisibility.Expanded)
            }
        }
    }
}
