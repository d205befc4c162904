/*
 * Custom button view that inflates a bound layout, takes its shape, text, icon and starting state
 * from XML attributes, and restyles itself when its variant, enabled flag or progress flag
 * changes. Each restyle launches a main-thread coroutine that passes a variant number, an enabled
 * value and a progress value to MobButtonStyler, along with the current theme and partner values.
 * setButtonEnabled and setInProgress skip styling while buttonType is null, so the button is not
 * styled until setButtonType has been called. Clicks, the content description, the icon and the
 * text all go to the inner container and its children, not to this outer layout.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.PowerManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ListItemBinding3
import app.invoice.ui3.ButtonVariant
import androidx.databinding.DataBindingUtil
import app.session2.ThemeStore
import app.ui6.MobButtonStyler
import partner.PrineNo
import com.bravara.ev.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MobButton : RelativeLayout {
    /**
     * Set only outside edit mode. In the layout editor this and the other lateinit views stay
     * uninitialised, so any setter called there throws.
     */
    lateinit var binding: ListItemBinding3
    private lateinit var insideView: LinearLayout
    private lateinit var insideIconView: ImageView
    private lateinit var insideLeftIconView: ImageView
    private lateinit var insideTextView: TextView
    lateinit var pulseView: View
    lateinit var progressView: ProgressBar
    /**
     * Holds the mutated icon so that setInProgress(false) can put it back after progress has
     * cleared both image views.
     */
    private var iconDrawable: Drawable? = null
    private var buttonType: ButtonVariant? = null
    private var enabled = true
    private var inProgress = false
    private var insideLeftIconMode = false
    /**
     * Keeps the last non-empty text. Empty or null text never overwrites it, so the label survives
     * the blank text shown during progress.
     */
    private var buttonText: String? = null
    /**
     * Dispatchers.Main queues each styling block on the main thread instead of running it inline.
     * The SupervisorJob keeps one failed block from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Points only to the most recently launched styling job. Each restyle replaces the reference
     * without cancelling the earlier job.
     */
    private var stateJob: Job? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        if (isInEditMode()) {
            inflate(getContext(), R.layout.layout_mobbutton, this)
        } else {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.layout_mobbutton, this, true
            )

            pulseView = binding.overlayView
            progressView = binding.progressBar
            insideView = binding.containerLayout
            insideIconView = binding.primaryIcon
            insideLeftIconView = binding.secondaryIcon
            insideTextView = binding.titleView

            // With DEFAULT_VALUE (0) as both defStyleAttr and defStyleRes, no default style is
            // looked up. The indexes read below are: 0 drawable, 1 text, 3 enabled, 4 round, 5 in
            // progress, 6 fill width, 7 left-icon mode.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.chipAttrs, DEFAULT_VALUE, DEFAULT_VALUE)

            val isRoundButton = typedArray.getBoolean(4, false)
            if (isRoundButton){
                pulseView.background = getContext().getDrawable(R.drawable.button_round_outside)
                insideView.background = getContext().getDrawable(R.drawable.button_round_selector)
                // A round button drops the container's padding, so the round selector fills the
                // whole container.
                binding.containerLayout.setPadding(0, 0, 0, 0)
            }else{
                pulseView.background = getContext().getDrawable(R.drawable.button_roundrect_outside)
                insideView.background = getContext().getDrawable(R.drawable.button_roundrect_selector)
            }

            enabled = typedArray.getBoolean(3, true)
            val isInProgress = typedArray.getBoolean(5, false)
            // This is read before setButtonDrawable runs below, because that call uses it to
            // decide which image view to show.
            insideLeftIconMode = typedArray.getBoolean(7, false)
            val fillWidth = typedArray.getBoolean(6, true)

            if (typedArray.hasValue(1)){
                setButtonText(typedArray.getString(1))
            } else setButtonText("")

            if (typedArray.hasValue(0)){
                typedArray.getDrawable(0)?.let { setButtonDrawable(it) }
            } else {
                insideIconView.visibility = View.GONE
                insideLeftIconView.visibility = View.GONE
            }

            // Progress is applied after the text and drawable are set, so it clears them while
            // buttonText and iconDrawable keep the values to restore. buttonType is still null
            // here, so no styling is launched.
            if (isInProgress) setInProgress(true)

            // Fill width makes the container MATCH_PARENT wide; otherwise it wraps its content.
            // The container is MATCH_PARENT high either way.
            val layoutParams = if (fillWidth){
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            } else {
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT
                )

            }
            binding.containerLayout.layoutParams = layoutParams

            // The typed array is recycled only after every attribute has been read.
            typedArray.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the latest styling job is cancelled. The scope itself stays active, so the button
        // can still restyle if it is attached again.
        stateJob?.cancel()
        stateJob = null
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // The layout's bound expressions follow this owner's lifecycle.
        binding.lifecycleOwner = lifecycleOwner
    }

    fun setButtonType(buttonType: ButtonVariant) {
        this.buttonType = buttonType
        // The styler receives enabled && !inProgress with the progress flag false. For example,
        // enabled=true with inProgress=true styles the button as disabled, without the in-progress
        // fill.
        when (buttonType) {
            ButtonVariant.PRIMARY -> stateJob =
                scope.launch {  enablePrimaryButton(enabled && !inProgress) }
            ButtonVariant.SECONDARY -> stateJob =
                scope.launch {  enableSecondaryButton(enabled && !inProgress) }
            ButtonVariant.TERTIARY -> stateJob =
                scope.launch {  enableTertiaryButton(enabled && !inProgress) }
        }
    }

    fun setButtonDrawable(drawable: Drawable?) {
        // mutate() gives this button its own drawable state, so later tinting does not reach other
        // users of the same resource. A null drawable still makes one image view visible, but it
        // shows nothing.
        iconDrawable = drawable?.mutate()
        insideIconView.setImageDrawable(iconDrawable)
        insideLeftIconView.setImageDrawable(iconDrawable)
        // Both image views hold the icon, and only the one chosen by left-icon mode is shown.
        if (!insideLeftIconMode) {
            insideIconView.visibility = View.VISIBLE
            insideLeftIconView.visibility = View.GONE
        } else {
            insideIconView.visibility = View.GONE
            insideLeftIconView.visibility = View.VISIBLE
        }
    }

    fun setButtonText(text: String?) {
        with(insideTextView) {
            if (text == null || text.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                buttonText = text
            }
            // The text is applied even when empty or null, so the view's content never keeps an
            // older label while hidden.
            setText(text)
        }
    }

    fun setButtonEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        // While buttonType is null, only the flag is stored. setButtonType applies it later.
        when (buttonType) {
            ButtonVariant.PRIMARY -> stateJob = scope.launch { enablePrimaryButton(enabled && !inProgress) }
            ButtonVariant.SECONDARY -> stateJob = scope.launch { enableSecondaryButton(enabled && !inProgress) }
            ButtonVariant.TERTIARY -> stateJob = scope.launch { enableTertiaryButton(enabled && !inProgress) }
            else -> {}
        }
    }

    fun setInProgress(toProgress: Boolean) {
        inProgress = toProgress

        val localLeftIcon = insideLeftIconView
        val localIcon = insideIconView
        val localProgressView = progressView

        if (toProgress) {
            localProgressView.visibility = View.VISIBLE
            localIcon.setImageDrawable(null)
            localLeftIcon.setImageDrawable(null)
            when (buttonType) {
                ButtonVariant.PRIMARY -> stateJob =
                    scope.launch { enablePrimaryButton(false, inProgress = true) }
                ButtonVariant.SECONDARY -> stateJob =
                    scope.launch { enableSecondaryButton(false, inProgress = true) }
                ButtonVariant.TERTIARY -> stateJob =
                    scope.launch { enableTertiaryButton(false, inProgress = true) }
                else -> {}
            }
            // This hides the label but leaves buttonText untouched. For example, after
            // setButtonText("Pay") and setInProgress(true), the text view is gone and buttonText
            // is still "Pay".
            setButtonText("")
        } else {
            localProgressView.visibility = View.GONE
            // Leaving progress styles from enabled alone, because inProgress has just been set to
            // false.
            when (buttonType) {
                ButtonVariant.PRIMARY -> stateJob =
                    scope.launch {  enablePrimaryButton(enabled) }
                ButtonVariant.SECONDARY -> stateJob =
                    scope.launch {  enableSecondaryButton(enabled) }
                ButtonVariant.TERTIARY -> stateJob =
                    scope.launch { enableTertiaryButton(enabled) }
                else -> {}
            }
            // This restores the last non-empty label and the stored icon. Continuing the example
            // above, "Pay" becomes visible again.
            setButtonText(buttonText)
            localIcon.setImageDrawable(iconDrawable)
            localLeftIcon.setImageDrawable(iconDrawable)
        }
    }

    fun setCallbackListener(callback: () -> Unit) {
        // This click handler and the one set in setClickListener share the inner container, which
        // holds only one listener, so whichever is set last wins.
        insideView.setOnClickListener {
            callback.invoke()
        }
    }

    fun setClickListener(clickListener: OnClickListener) {
        insideView.setOnClickListener(clickListener)
    }

    fun setContentDescForAutomationId(contentDesc: String){
        insideView.contentDescription = contentDesc
    }

    /**
     * The variant number passed to applyButtonStyle is 0 for primary, 1 for secondary and 2 for
     * tertiary.
     */
    private fun enablePrimaryButton(enabled: Boolean, inProgress: Boolean = false) =
        applyButtonStyle(0, enabled, inProgress)

    private fun enableSecondaryButton(enabled: Boolean, inProgress: Boolean = false) =
        applyButtonStyle(1, enabled, inProgress)

    private fun enableTertiaryButton(enabled: Boolean, inProgress: Boolean = false) =
        applyButtonStyle(2, enabled, inProgress)

    /**
     * Styles the button as [type] (0 primary, 1 secondary, other tertiary) with the current theme
     * and partner colours; the styler also sets the enabled state. A button in progress keeps its
     * full fill colour.
     */
    private fun applyButtonStyle(type: Int, enabled: Boolean, inProgress: Boolean) {
        // Theme and partner are read as one-off snapshots. A later change to either shows only
        // when one of the setters above triggers another restyle.
        val partner = ThemeStore.currentPrineNo.value as PrineNo?
        MobButtonStyler(type, this, enabled, inProgress)(ThemeStore.themeFlow.value, partner)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
