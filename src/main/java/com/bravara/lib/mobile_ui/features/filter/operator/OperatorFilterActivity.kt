package com.bravara.lib.mobile_ui.features.filter.operator

import android.os.Bundle
import android.text.SpannableString
import app.ui.binding.OperatorFilterBinding
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView
import dialogactions.ActivityAction
import app.dialog.ActionDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import app.events.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ContextAvailableListener
import app.filter.operator.OperatorFilterActivityBase
import app.filter.operator.OperatorFilterBottomSheet
import app.filter.operator.OperatorFilterCallback
import app.filter.operator.OperatorSwipeHandler
import app.filter.operator.OperatorTouchHandler
import retry.ControllerState
import runners.UseCaseRunner
import tasks.RestoredStateTask
import app.dispatch4.FilterTouchListener
import app.analytics.TrackingUtils
import utils.AndroidUtils

/**
 * Operator filter screen: shows a one-time info dialog, wires the binding and reacts to touch and
 * swipe events.
 */
class OperatorFilterActivity :
    OperatorFilterActivityBase(
        R.layout.activity_operator_filter,
        OperatorFilterViewModel::class
    ) {
    var infoDialog: ActionDialogFragment? = null

    companion object {
        val initialIndex: Int = 0
    }

    /**
     * Context-available listeners are dispatched during onCreate, so this one must be added in the
     * constructor to be called.
     */
    init {
        switchLambdaSnackbar = false
        addOnContextAvailableListener(ContextAvailableListener(this, 20))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Launched before super.onCreate and never awaited, so restoration runs alongside the
            // rest of onCreate.
            CoroutineScope(Dispatchers.IO).launch(block = RestoredStateTask(this, null, 22))
        }
        super.onCreate(savedInstanceState)
        // A missing stored value counts as a first launch.
        val isFirstLaunch =
            UseCaseRunner.execute((viewModel() as OperatorFilterViewModel).operatorNavigator).data as Boolean? ?: true
        if (isFirstLaunch) {
            TrackingUtils.trackEvent("popUp_cpoFilter")
            val type = DialogType.DECISION
            val dialog = ActionDialogFragment().apply {
                // Cancellability follows the dialog type rather than a fixed value.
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
                        // Only the cancel button carries an action; the accept button gets a label
                        // with no action or style.
                        actionButtons.put(
                            AndroidUtils.getString(
                                R.string.operator_info_message_dialog_action_cancel,
                                this@OperatorFilterActivity
                            ),
                            DialogButton(ActivityAction(this@OperatorFilterActivity, 21), ButtonStyle.DEFAULT, null)
                        )
                        val acceptLabel = AndroidUtils.getString(
                            R.string.operator_info_message_dialog_action_accept,
                            this@OperatorFilterActivity
                        )
                        acceptButtonOutlined = false
                        acceptButtonLabel = acceptLabel
                        acceptButtonAction = null
                        acceptButtonStyle = null
                    }
            }
            infoDialog = dialog
            // The "infoDialog" tag lets the dialog be found in the fragment manager.
            dialog.showDialog(this, "infoDialog")
        }
        (viewModel() as OperatorFilterViewModel).controller.state.value = ControllerState.RETRYING
        dataBinding.let {
            val operatorFilterBinding = it as OperatorFilterBinding?
            operatorFilterBinding?.let {
                operatorFilterBinding.setActivity(this)
                // Without a lifecycle owner, LiveData bindings in the content layout would not
                // update.
                operatorFilterBinding.contentLayout.setLifecycleOwner(this)
                operatorFilterBinding.touchInterceptor.setOnTouchListener(FilterTouchListener(this, 1))
            }
        }
    }

    override fun onPause() {
        // Removed here and added again in onResume, so the listener is attached only while resumed
        // and never twice.
        dataBinding?.run { root?.viewTreeObserver?.removeOnGlobalLayoutListener(onSnackbarSwipeListener) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        dataBinding?.run { root?.viewTreeObserver?.addOnGlobalLayoutListener(onSnackbarSwipeListener) }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is OperatorTouchHandler -> {
                // Indexes 0, 1 and 2 select the cancel, reload and reset callbacks.
                val bottomSheet = OperatorFilterBottomSheet().apply {
                    onCancelDialog = OperatorFilterCallback(this@OperatorFilterActivity, 0)
                    onReloadDialog = OperatorFilterCallback(this@OperatorFilterActivity, 1)
                    onResetDialog = OperatorFilterCallback(this@OperatorFilterActivity, 2)
                }
                // The class simple name serves as the fragment tag.
                supportFragmentManager.beginTransaction()
                    .add(bottomSheet, OperatorFilterBottomSheet::class.simpleName)
                    .commit()
            }

            is OperatorSwipeHandler -> {
                val operatorFilterBinding = dataBinding as OperatorFilterBinding?
                operatorFilterBinding?.hinterView?.showHint(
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
     * A left swipe clears isLoading; any other swipe sets it.
     */
    override fun onSwipe(isMovedLeft: Boolean) {
        (viewModel() as OperatorFilterViewModel).isLoading.set(!isMovedLeft)
    }
}
