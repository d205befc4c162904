/*
 * Runs a three-button prompt as a state machine whose states are the caller's enum values. A
 * StateAdapter maps each state to a StateModel giving its text, button visibility and icons, and
 * maps a state plus an answer to the next state. setSwitchTo looks up the model and either draws
 * it on the bound views or hands the view to the model's operation. Each button tap calls
 * submitAnswer, which asks the adapter for the next state and passes it back to setSwitchTo.
 */
package com.bravara.lib.ui.views.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import config.AppConfigStore
import databinding.RatingViewBinding
import utils.DensityUtils

open class RatingView<STATE : Enum<*>> constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    
    enum class Answer {
        ALTERNATIVE, YES, NO
    }

    /**
     * Describes how one state is drawn; a null icon resource keeps the button's current drawable,
     * and a non-null operation takes the place of applyState, so the other fields are then unused.
     */
    data class StateModel(
        val mainText: String? = null,
        val mainTextSize: Float = 16f,
        val bottomButtonText: String? = null,
        val positiveButtonVisibility: Int = View.VISIBLE,
        val positiveButtonIconRes: Int? = null,
        val negativeButtonVisibility: Int = View.VISIBLE,
        val negativeButtonIconRes: Int? = null,
        val operation: ((RatingView<*>) -> Unit)? = null
    )

    /**
     * Both methods are called again on every lookup and may return null, which the view treats as
     * having no model or no transition.
     */
    abstract class StateAdapter {
        abstract fun getStateModel(context: Context) : ((Enum<*>) -> StateModel?)?
        abstract fun getTransition(context: Context) : ((Enum<*>, Answer) -> Enum<*>?)?
    }
    
    companion object

    /**
     * The last state passed to setSwitchTo, even when its model was never applied.
     */
    var currentState: STATE? = null
        private set
    /**
     * Set only when a model without an operation is applied, so it can lag behind currentState.
     */
    private var appliedState: STATE? = null
    var textMessage: String? = null
        set(value) {
            field = value
            showMessage(value)
        }
    var adapter: StateAdapter? = null
    private var lastAnswer: Answer? = null
    /**
     * showMessage reads this, so it must hold the new size before textMessage is assigned for that
     * message to use it.
     */
    private var textSize = 16f
    /**
     * One shared animation, restarted for every message: it fades in while sliding down 50 pixels
     * into place over 300 ms.
     */
    private val textAnimation = AnimationSet(true).apply {
        duration = 300L // ms
        addAnimation(AlphaAnimation(0.0f, 1.0f))
        addAnimation(TranslateAnimation(0.0f, 0.0f, -50.0f, 0.0f))
    }

    private val binding = RatingViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.executePendingBindings()
        visibility = View.INVISIBLE

        binding.yesButton.setClickListener(this::onYesClicked)
        binding.noButton.setClickListener(this::onNoClicked)
        binding.alternativeButton.setOnClickListener(this::onAlternativeClicked)
        // Tint the background with the configured color, white if none is set
        DensityUtils.tint(binding.backgroundView.background,
            AppConfigStore.theme?.colors?.backgroundColor ?: -1
        )
    }

    private fun onYesClicked(view: View) = submitAnswer(Answer.YES)
    private fun onNoClicked(view: View) = submitAnswer(Answer.NO)
    private fun onAlternativeClicked(view: View) = submitAnswer(Answer.ALTERNATIVE)

    private fun setAnswerEnabled(answer: Answer, enabled: Boolean) {
        when (answer) {
            Answer.YES -> binding.yesButton.setButtonEnabled(enabled)
            Answer.NO -> binding.noButton.setButtonEnabled(enabled)
            Answer.ALTERNATIVE -> binding.alternativeButton.isEnabled = enabled
        }
    }

    /**
     * The tapped button is disabled first, so repeated taps are ignored until applyState enables
     * it again; with no current state it stays disabled. Example: in state A, YES with a
     * transition mapping (A, YES) to B calls setSwitchTo(B); a null result leaves the view in A.
     */
    private fun submitAnswer(answer: Answer) {
        setAnswerEnabled(answer, false)
        val state = currentState ?: return
        lastAnswer = answer
        val adapter = this.adapter
        if (adapter != null) {
            val transition = adapter.getTransition(context)
            val nextState = transition?.invoke(state, answer)
            if (nextState != null) {
                // Unchecked cast: the adapter's transition must return values of the STATE enum
                // type.
                setSwitchTo(nextState as STATE)
            }
        }
    }

    private fun showMessage(message: String?) {
        binding.messageText.textSize = textSize
        binding.messageText.text = message
        binding.messageText.startAnimation(textAnimation)
    }

    private fun applyState(s: StateModel) {
        binding.apply {
            textSize = s.mainTextSize
            textMessage = s.mainText

            alternativeButton.text = s.bottomButtonText
            yesButton.visibility = s.positiveButtonVisibility
            noButton.visibility = s.negativeButtonVisibility
            s.positiveButtonIconRes?.also { res ->
                val d = ContextCompat.getDrawable(context, res)
                if (d != null) yesButton.buttonDrawable = d
            }

            s.negativeButtonIconRes?.also { res ->
                val d = ContextCompat.getDrawable(context, res)
                if (d != null) noButton.buttonDrawable = d
            }

            setAnswerEnabled(Answer.YES, true)
            setAnswerEnabled(Answer.NO, true)
            setAnswerEnabled(Answer.ALTERNATIVE, true)
        }
    }

    /**
     * The state is recorded before any lookup, so a null state, no adapter or a null model still
     * changes currentState but leaves the views unchanged.
     */
    fun setSwitchTo(state: STATE?) {
        currentState = state
        if (state == null) return
        val adapter = this.adapter
        if (adapter != null) {
            val stateModelProvider = adapter.getStateModel(context)
            val model = stateModelProvider?.invoke(state)
            if (model != null) {
                val operation = model.operation
                if (operation != null) {
                    // On this path appliedState keeps its earlier value.
                    operation(this)
                } else {
                    applyState(model)
                    appliedState = state
                }
            }
        }
    }

    /**
     * Returns the last state whose model was drawn, which may differ from currentState.
     */
    fun getSwitchTo(): STATE? = appliedState
}
