/*
 * Operator filter screen. When it is created it may launch a restored-state task. It then shows an
 * explanatory decision dialog while FilterFlags holds no value or true for the ViewModel's
 * operatorNavigator. Finally it sets the ViewModel's retry controller to RETRYING, which starts
 * the operator load in OperatorFilterViewModel.operatorFlow. The keyboard layout listener is
 * attached only between onResume and onPause, and keyboard visibility changes drive isLoading.
 * Events the base class leaves unhandled either open the operator bottom sheet or, after a failed
 * save, show an error hint.
 */
package com.bravara.lib.mobile_ui.features.filter.operator

import android.os.Bundle
import android.text.SpannableString
import app.ui.binding.OperatorFilterBinding
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView
import app.feedback.send.ClickHandler
import app.dialog.ActionDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import app.events.AppEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.NavigationStepHandler
import app.filter.operator.OperatorFilterActivityBase
import app.filter.operator.OperatorFilterBottomSheet
import app.filter.operator.OperatorFilterCallback
import app.filter.operator.OperatorSwipeHandler
import app.filter.operator.OperatorTouchHandler
import retry.ControllerState
import usecase.FilterFlags
import app.dispatch4.FilterTouchListener
import tasks.RestoredStateTask
import app.analytics.TrackingUtils
import app.ui.screens2.AppUtils as AndroidUtils

class OperatorFilterActivity :
    OperatorFilterActivityBase(
        R.layout.activity_operator_filter,
        OperatorFilterViewModel::class
    ) {
    var infoDialog: ActionDialogFragment? = null

    companion object {
        const val initialIndex: Int = 0
    }

    init {
        // Registered in init so that the listener is already in place when onCreate reports the
        // context as available.
        addOnContextAvailableListener(NavigationStepHandler(this, 20))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs only on recreation with saved state; the task is launched on the IO dispatcher
        // before super.onCreate and is not awaited.
        if (savedInstanceState != null) {
            CoroutineScope(Dispatchers.IO).launch(block = RestoredStateTask(this, null, 22))
        }
        super.onCreate(savedInstanceState)
        // A null flag value counts as a first launch, so the dialog keeps appearing until the flag
        // holds false.
        val isFirstLaunch =
            FilterFlags.currentValue((viewModel as OperatorFilterViewModel).operatorNavigator).value as Boolean? ?: true
        if (isFirstLaunch) {
            TrackingUtils.trackEvent("popUp_cpoFilter")
            val type = DialogType.DECISION
            val dialog = ActionDialogFragment().apply {
                cancellable = type.isCancellable
                config =
                    DialogConfig(type).apply {
                        title = AndroidUtils.getString(
                            R.string.operator_info_message_dialog_title,
                            this@OperatorFilterActivity
                        )
                        message = SpannableString(
                            AndroidUtils.getString(
                                R.string.operator_info_message_dialog_message,
                                this@OperatorFilterActivity
                            )
                        )
                        // Cancel is an ordinary button whose clicks go to ClickHandler with code
                        // 21.
                        buttons.put(
                            AndroidUtils.getString(
                                R.string.operator_info_message_dialog_action_cancel,
                                this@OperatorFilterActivity
                            ),
                            DialogButton(ClickHandler(this@OperatorFilterActivity, 21), ButtonStyle.DEFAULT, null)
                        )
                        val acceptLabel = AndroidUtils.getString(
                            R.string.operator_info_message_dialog_action_accept,
                            this@OperatorFilterActivity
                        )
                        // Accept is the highlighted primary button, and its click listener is left
                        // null here.
                        primaryButtonHighlighted = true
                        primaryButtonText = acceptLabel
                        primaryButtonClickListener = null
                        primaryButtonIcon = null
                    }
            }
            infoDialog = dialog
            dialog.show(this, "infoDialog")
        }
        (viewModel as OperatorFilterViewModel).controller.state.value = ControllerState.RETRYING
        binding.let {
            val operatorFilterBinding = it as OperatorFilterBinding?
            operatorFilterBinding?.let {
                // Without a lifecycle owner, the binding does not observe LiveData values.
                operatorFilterBinding.lifecycleOwner = this
                // Touching the operator list closes the keyboard of the search field.
                operatorFilterBinding.recyclerView.setOnTouchListener(FilterTouchListener(this, 1))
            }
        }
    }

    override fun onPause() {
        // Removing the listener on pause and adding it on resume keeps exactly one registration of
        // keyboardLayoutListener while the screen is in front, across any number of pause and
        // resume cycles.
        binding?.run { root.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.run { root.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener) }
    }

    override fun handleUnhandledEvent(event: AppEvent) {
        // Only the two events below are handled; any other event is ignored here.
        when (event) {
            is OperatorTouchHandler -> {
                // The three callbacks share one class and are told apart by the codes 0, 1 and 2.
                val bottomSheet = OperatorFilterBottomSheet().apply {
                    onApplyCallback = OperatorFilterCallback(this@OperatorFilterActivity, 0)
                    onCancelCallback = OperatorFilterCallback(this@OperatorFilterActivity, 1)
                    onClearCallback = OperatorFilterCallback(this@OperatorFilterActivity, 2)
                }
                // Added without a container and committed asynchronously, tagged with the sheet's
                // simple class name.
                supportFragmentManager.beginTransaction()
                    .add(bottomSheet, OperatorFilterBottomSheet::class.simpleName)
                    .commit()
            }

            is OperatorSwipeHandler -> {
                // OperatorFilterViewModel.applyFilter sends this event when the save fails; the
                // hint shows the failed-save title at once, and the screen stays open.
                val operatorFilterBinding = binding as OperatorFilterBinding?
                operatorFilterBinding?.hinterView?.show(
                    HinterView.HintType.ERROR,
                    getString(R.string.operator_save_filter_notification_failed_title),
                    0,
                    HinterView.Priority.IMMEDIATE,
                    2500,
                    null
                )
            }
        }
    }

    /**
     * isLoading is set to the inverse of the flag: true gives false, and false gives true.
     */
    override fun onKeyboardVisibilityChanged(isMovedLeft: Boolean) {
        (viewModel as OperatorFilterViewModel).isLoading.set(!isMovedLeft)
    }
}
