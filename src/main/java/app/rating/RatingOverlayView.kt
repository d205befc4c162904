package app.rating

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import app.session2.ThemeStore
import app.ui.binding.LayoutRatingOverlayBinding
import app.ui.util.setDrawableColor

class RatingOverlayView(context: Context) : RelativeLayout(context) {
    private var textSize: Float = 16f
    /**
     * Fades in while sliding down 50 px over 300 ms. It is replayed on the message view at every
     * text change.
     */
    val entryAnimation = AnimationSet(true).apply {
        duration = 300L
        addAnimation(AlphaAnimation(0f, 1f))
        addAnimation(TranslateAnimation(0f, 0f, -50f, 0f))
    }

    private val binding: LayoutRatingOverlayBinding = LayoutRatingOverlayBinding.inflate(LayoutInflater.from(context), this, true).apply {
        rightContainer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        h()
        visibility = View.INVISIBLE
        // cancelButton is the YES action with the positive icon, confirmButton is the NO action,
        // and closeButton is the alternative.
        cancelButton.setClickListener(RatingChoiceClickListener(this@RatingOverlayView, 0))
        confirmButton.setClickListener(RatingChoiceClickListener(this@RatingOverlayView, 1))
        closeButton.setOnClickListener(RatingChoiceClickListener(this@RatingOverlayView, 2))
        leftContainer.background.setDrawableColor(ThemeStore.currentThemeColors?.paletteColors?.surface ?: Color.WHITE)
    }

    var adapter: RatingState? = null

    var currentState: Enum<*>? = null
        private set

    var textMessage: String? = null
        set(text) {
            field = text
            binding.messageView.run {
                setTextSize(this@RatingOverlayView.textSize)
                setText(text)
                startAnimation(entryAnimation)
            }
        }

    var switchTo: Enum<*>? = null
        set(state) {
            // Set before any early return, so currentState tracks every requested state while the
            // backing field keeps only the last displayed one.
            currentState = state
            if (state == null) return
            val adapter = adapter ?: return
            // The adapter must be a _RatingStateWithPrompt and the state a RatingPrompt, or these
            // casts throw.
            val adapterState = (adapter as _RatingStateWithPrompt).state
            val actionHandler = RatingActionHandler(context, adapterState)
            val model = actionHandler(state as RatingPrompt)
            // States with an operation run it instead of updating the overlay
            model.operation?.let {
                // Returns before actions are re-enabled, so the button disabled by onActionClick
                // stays disabled.
                it(this)
                return
            }
            // Must come before textMessage, whose setter applies textSize.
            textSize = model.mainTextSize
            textMessage = model.mainText

            binding.closeButton.text = model.bottomButtonText
            binding.cancelButton.visibility = View.VISIBLE
            binding.confirmButton.visibility = model.negativeButtonVisibility
            model.positiveButtonIconRes?.let { res ->
                context.getDrawable(res)?.let {
                    binding.cancelButton.setButtonDrawable(it)
                }
            }
            model.negativeButtonIconRes?.let { res ->
                context.getDrawable(res)?.let {
                    binding.confirmButton.setButtonDrawable(it)
                }
            }
            setActionEnabled(RatingAnswer.YES, true)
            setActionEnabled(RatingAnswer.NO, true)
            setActionEnabled(RatingAnswer.ALTERNATIVE, true)
            field = state
        }

    fun setActionEnabled(answer: RatingAnswer, enabled: Boolean) {
        when (answer) {
            RatingAnswer.YES -> binding.cancelButton.setButtonEnabled(enabled)
            RatingAnswer.NO -> binding.confirmButton.setButtonEnabled(enabled)
            RatingAnswer.ALTERNATIVE -> binding.closeButton.isEnabled = enabled
        }
    }

    /**
     * Disables the tapped action first to block repeated taps; a null next state from flow leaves
     * it disabled. Does nothing without a current state or adapter.
     */
    fun onActionClick(answer: RatingAnswer) {
        setActionEnabled(answer, false)
        currentState?.let {
            adapter?.let { adapter ->
                (adapter as _RatingStateWithPrompt).state.flow(it as RatingPrompt, answer)?.let {
                    switchTo = it
                }
            }
        }
    }
}
