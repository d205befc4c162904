/*
 * Shows a prompt for a missing authentication step in one of two layouts, dialog or card, chosen
 * by a styled attribute. The constructor reads the attributes, inflates the matching layout bound
 * to a new AuthRequiredViewModel, and keeps both the binding and the model. showAuthRequired turns
 * an AuthError into an AuthStep, picks title, body and button strings for it, writes them into the
 * model's observable fields, and wires the action button. A click sets actionPending and then
 * calls whatever listener setOnButtonClickListener last stored. That listener is read at click
 * time, so it can be registered before or after showAuthRequired.
 */
package com.bravara.lib.mobile_ui.views.authrequired

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.navigation.AuthStep
import app.navigation.RequirementsState
import app.navigation.RetryTarget
import authmodel.AuthRequiredViewModel
import app.ui.binding.CardItemBinding2
import app.ui.binding.LottieButtonBinding
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.views.MobButton
import androidx.appcompat.content.res.AppCompatResources
import app.callbacks.AttributeIds
import app.ui.screens2.AppUtils
import tuples.Quadruple

class AuthRequiredView : RelativeLayout {
    /**
     * Reset to false by each showAuthRequired and set to true by an action click, so callers can
     * tell whether the button was pressed since the last show.
     */
    var actionPending = false
    val isDialogStyle: Boolean
    /**
     * Assigned at the end of the constructor, so it is always set before any method runs.
     */
    private lateinit var requiredViewModel: AuthRequiredViewModel
    private val binding: ViewDataBinding
    private var buttonClickListener: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE_ATTR) {
        // The indexes read below are positions in AttributeIds.pairAttrs, not attribute ids.
        val attributes =
            context.obtainStyledAttributes(
                attrs,
                AttributeIds.pairAttrs,
                DEFAULT_STYLE_ATTR,
                0,
            )
        // Index 0 selects the dialog layout; index 1 is read but not used.
        isDialogStyle = attributes.getBoolean(0, false)
        attributes.getBoolean(1, false)

        val layoutInflater = LayoutInflater.from(context)
        val viewModel = AuthRequiredViewModel(context)

        binding =
            if (isDialogStyle) {
                // The dialog binding receives the model through bindAnimation, while the card
                // binding gets it as its model variable.
                DataBindingUtil.inflate<LottieButtonBinding>(layoutInflater, R.layout.layout_dialogauthrequired, this, true).apply {
                    bindAnimation(viewModel)
                }
            } else {
                DataBindingUtil.inflate<CardItemBinding2>(layoutInflater, R.layout.layout_authrequired, this, true).apply {
                    model = viewModel
                }
            }
        requiredViewModel = viewModel

        // The TypedArray must not be read after recycle, so both values are read above first.
        attributes.recycle()
    }

    fun showAuthRequired(
        context: Any,
        authErrorState: AuthError?,
        isFromFeedbackView: Boolean,
    ) {
        actionPending = false
        // Each call builds a new resolver from the error and asks it for the AuthStep to act on.
        val errorResolver = RequirementsState(authErrorState)
        val action = errorResolver.resolveAction(RetryTarget.INSTANCE)
        val viewModel = requiredViewModel
        val viewModelContext = viewModel.context
        // INVISIBLE keeps the view's layout space. A later call that sets texts makes it visible
        // again.
        if (action == AuthStep.NO_ACTION_REQUIRED) {
            viewModel.visibility.set(View.INVISIBLE)
        }

        // Steps not listed here, including NO_ACTION_REQUIRED, give null. The model's texts then
        // keep their earlier values, and only NO_ACTION_REQUIRED changes visibility, to INVISIBLE.
        val authErrorView =
            when (action) {
                // Login is the only step whose texts depend on isFromFeedbackView: the feedback
                // strings when true, the registration-incomplete strings otherwise.
                AuthStep.LOGIN ->
                    Quadruple(
                        "AddData.json",
                        if (isFromFeedbackView) {
                            AppUtils.getString(R.string.feedback_dialog_login_required_title, viewModelContext)
                        } else {
                            AppUtils.getString(R.string.registration_dialog_incomplete_title, viewModelContext)
                        },
                        if (isFromFeedbackView) {
                            AppUtils.getString(R.string.feedback_dialog_login_required_body, viewModelContext)
                        } else {
                            AppUtils.getString(R.string.registration_dialog_incomplete_message, viewModelContext)
                        },
                        if (isFromFeedbackView) {
                            AppUtils.getString(R.string.feedback_dialog_login_required_accept, viewModelContext)
                        } else {
                            AppUtils.getString(R.string.registration_dialog_incomplete_accept, viewModelContext)
                        },
                    )
                // Terms acceptance and profile creation share the missing-profile texts, while
                // tariff, payment and billing steps share the incomplete-profile texts below.
                AuthStep.NEED_TO_ACCEPT_TERMS_AND_CONDITIONS,
                AuthStep.CREATE_PROFILE,
                ->
                    Quadruple(
                        "ProfileCreation.json",
                        AppUtils.getString(R.string.access_management_dialog_missing_profile_title, viewModelContext),
                        AppUtils.getString(R.string.access_management_dialog_missing_profile_body, viewModelContext),
                        AppUtils.getString(R.string.access_management_dialog_missing_profile_primary_button_title, viewModelContext),
                    )
                AuthStep.SELECT_TARIFF,
                AuthStep.ADD_PAYMENT_METHOD,
                AuthStep.ADD_BILLING_ADDRESS,
                ->
                    Quadruple(
                        "ProfileCreation.json",
                        AppUtils.getString(R.string.access_management_dialog_incomplete_profile_title, viewModelContext),
                        AppUtils.getString(R.string.access_management_dialog_incomplete_profile_body, viewModelContext),
                        AppUtils.getString(R.string.access_management_dialog_incomplete_profile_primary_button_title, viewModelContext),
                    )
                else -> null
            }

        if (authErrorView != null) {
            // The second, third and fourth parts go to title, body and button, in that order.
            viewModel.title.set(authErrorView.second)
            if (isFromFeedbackView) {
                viewModel.icon.set(AppCompatResources.getDrawable(viewModelContext, R.drawable.not_logged_in))
            } else {
                viewModel.icon.set(AppCompatResources.getDrawable(viewModelContext, R.drawable.not_logged_in))
            }
            viewModel.body.set(authErrorView.third)
            viewModel.button.set(authErrorView.fourth)
            // Set after the texts, so a prompt hidden by an earlier NO_ACTION_REQUIRED call shows
            // again with its new content.
            viewModel.visibility.set(View.VISIBLE)
        }

        val onAction = {
            actionPending = true
        }

        // Runs on every call and replaces the listener set on the button by the previous call. The
        // card layout uses MobButton.setClickListener, while the dialog uses the standard View
        // listener.
        when (binding) {
            is CardItemBinding2 -> {
                val actionButton: MobButton? = (binding as CardItemBinding2).actionButton
                actionButton?.setClickListener {
                    onAction()
                    // Read when the click happens, not when the listener is installed, so a later
                    // setOnButtonClickListener still takes effect.
                    this.buttonClickListener?.invoke()
                }
            }
            is LottieButtonBinding -> {
                val actionButton = (binding as LottieButtonBinding).actionButton
                actionButton?.setOnClickListener {
                    onAction()
                    buttonClickListener?.invoke()
                }
            }
        }
    }

    /**
     * Lets the binding observe lifecycle-aware data in its layout expressions.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        (binding as? ViewDataBinding)?.let {
            it.lifecycleOwner = lifecycleOwner
        }
    }

    /**
     * Null removes the callback, but clicks still set actionPending.
     */
    fun setOnButtonClickListener(listener: (() -> Unit)?) {
        buttonClickListener = listener
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
