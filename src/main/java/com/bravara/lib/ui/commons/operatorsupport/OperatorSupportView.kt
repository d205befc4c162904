/*
 * Displays support contact options for an operator. bind stores the data, then builds the feedback
 * text, subtitle, icon and visibilities into an OperatorSupportUiState through successive copy
 * calls and pushes the result to the data-bound layout. The click listeners set in init read the
 * stored data only when clicked and forward to the ActionListener, so bind and setActionListener
 * may be called in either order. Operators whose code starts with DE*EBW* get an info action and
 * their own texts and icon, and all others get phone and email actions.
 */
package com.bravara.lib.ui.commons.operatorsupport

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import colors.ColorAlpha
import databinding.OperatorSupportBinding
import model.OperatorSupportData
import uistate.OperatorSupportUiState
import java.util.Locale
import res.AppDrawables
import res.AppStrings

class OperatorSupportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private var binding: OperatorSupportBinding? = null

    private var actionListener: ActionListener? = null

    private var supportData: OperatorSupportData? = null
    private var uiState = OperatorSupportUiState()

    init {
        binding = OperatorSupportBinding.inflate(LayoutInflater.from(context)).apply {
            // Gives the layout the default state before any bind call.
            uiState = this@OperatorSupportView.uiState
            addView(root)
            // For DE*EBW* operators this calls onInfoClicked, and otherwise it calls
            // onPhoneClicked only when a phone number exists. Before bind, or after bind(null), it
            // does nothing.
            infoButton?.setOnClickListener {
                supportData?.let { data ->
                    if (isEnbwOperator(data.operatorCode)) {
                        actionListener?.onInfoClicked()
                    } else {
                        data.phoneNumber?.let { actionListener?.onPhoneClicked(it) }
                    }
                }
            }
            feedbackButton?.setOnClickListener {
                supportData?.emailAddress?.let { actionListener?.onEmailClicked(it) }
            }
        }
    }

    fun bind(data: OperatorSupportData?) {

        // Stored even when null, so the click listeners stop acting. The early return below leaves
        // the previously shown state on screen.
        supportData = data

        if (data == null) return

        bindFeedbackText(data)
        bindSubtitle(data)

        setImages(data)
        updateVisibility(data)

        // The helpers above only replace the uiState field, so this assignment is what actually
        // updates the layout.
        binding?.uiState = uiState
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    /**
     * A null color leaves the current background unchanged, as in the other null-filtering color
     * setters.
     */
    fun setBackgroundColor(@ColorInt color: Int?) {
        color?.let { backgroundColor ->
            binding?.root?.setBackgroundColor(backgroundColor)
        }
    }

    fun setDividerColor(@ColorInt color: Int?) {
        color?.let { dividerColor ->
            binding?.divider?.setBackgroundColor(ColorAlpha.withAlpha(dividerColor, 0.1))
        }
    }

    fun setHintBackgroundColor(@ColorInt color: Int?) {
        // Unlike the other setters, this passes a null color straight through to hintView.
        binding?.hintView?.setHintBackgroundColor(color)
    }

    fun setTextColor(@ColorInt color: Int?) {
        color?.let { textColor ->
            binding?.apply {
                titleText.setTextColor(textColor)
                subtitleText.setTextColor(textColor)
                feedbackText.setTextColor(textColor)
                hintView.setHintInfoTextColor(textColor)
            }
        }
    }

    private fun bindFeedbackText(data: OperatorSupportData) {
        val text = if (isEnbwOperator(data.operatorCode)) {
            getFeedbackText(data)
        } else {
            getRoamingText(data)
        }

        uiState = uiState.copy(feedbackText = text)
    }

    private fun bindSubtitle(data: OperatorSupportData) {
        val text = context.getString(AppStrings.contact_details_enbw_subtitle)
            .format(data.operatorName)

        uiState = uiState.copy(subtitle = text)
    }

    private fun getFeedbackText(data: OperatorSupportData): String = context.getString(
        if (data.emailAddress != null)
            AppStrings.state_phone_feedback
        else
            AppStrings.state_feedback
    )

    private fun getRoamingText(data: OperatorSupportData): String {
        val hasEmailAddress = data.emailAddress != null
        val hasPhoneNumber = data.phoneNumber != null

        // Picks one of four strings based on which contacts are present, using AppStrings.empty
        // when there are none.
        return if (hasEmailAddress && hasPhoneNumber)
            context.getString(AppStrings.roaming_state_phone_email)
        else if (hasEmailAddress)
            context.getString(AppStrings.roaming_state_phone)
        else if (hasPhoneNumber)
            context.getString(AppStrings.roaming_state_email)
        else
            context.getString(AppStrings.empty)
    }

    /**
     * Case-insensitive prefix check: "de*ebw*12" becomes "DE*EBW*12", which gives true. A null
     * code yields null == true, which gives false.
     */
    private fun isEnbwOperator(operatorCode: String?): Boolean =
        operatorCode
            ?.uppercase(Locale.getDefault())
            ?.startsWith("DE*EBW*") == true

    private fun updateVisibility(data: OperatorSupportData) {
        val showLink = data.emailAddress != null
        // Example: no email, phone "123", non-DE*EBW* code gives feedback GONE and phone VISIBLE,
        // which leads to info VISIBLE and hint GONE.
        val showButton = data.phoneNumber != null || isEnbwOperator(data.operatorCode)

        uiState = uiState.copy(
            feedbackVisibility = if (showLink) View.VISIBLE else View.GONE,
            phoneVisibility = if (showButton) View.VISIBLE else View.GONE
        )

        // The info row and the hint are never visible together. The hint shows only when there is
        // neither an email link nor a phone/info button.
        if (showLink || showButton) {
            uiState = uiState.copy(
                infoVisibility = View.VISIBLE,
                hintVisibility = View.GONE
            )
        } else {
            uiState = uiState.copy(
                infoVisibility = View.GONE,
                hintVisibility = View.VISIBLE
            )
        }
    }

    private fun setImages(data: OperatorSupportData) {
        // DE*EBW* operators get ic_enbw and all others get ic_host_network.
        val drawable = if (isEnbwOperator(data.operatorCode)) {
            f.a_2.b(context, AppDrawables.ic_enbw)
        } else {
            f.a_2.b(context, AppDrawables.ic_host_network)
        }

        uiState = uiState.copy(statusIcon = drawable)
    }

    /**
     * Called from the button listeners in init. The phone and email callbacks only ever receive
     * non-null values taken from the stored data.
     */
    interface ActionListener {
        fun onInfoClicked()
        fun onPhoneClicked(phone: String)
        fun onEmailClicked(email: String)
    }

    companion object

}
