/*
 * Builds a rounded button in code: a centred text and a centred spinner sit in a frame over one
 * rounded shape drawable. setToggleProgress swaps the text for the spinner and sets the flag that
 * the single click listener checks before it runs the stored action.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A rounded text button that can show a progress spinner in place of its text while an action
 * runs (setToggleProgress). Clicks are ignored while the progress shows.
 */
class RoundedTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context).apply { gravity = Gravity.CENTER }
    private val progress = ProgressBar(context).apply { visibility = View.GONE }
    private val shape = GradientDrawable().apply {
        cornerRadius = 24 * resources.displayMetrics.density
        setColor(0)
    }
    private var onClick: Function0<*>? = null
    private var inProgress = false

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        // Vertical padding is half the horizontal padding. For example, 16 dp at density 2 gives
        // 32 px at the sides and 16 px at the top and bottom.
        textView.setPadding(padding, padding / 2, padding, padding / 2)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(progress, LayoutParams(size, size, Gravity.CENTER))
        background = shape
        isClickable = true
        // While inProgress is true, clicks are swallowed. With no onClick stored, a click does
        // nothing.
        setOnClickListener { if (!inProgress) onClick?.invoke() }
    }

    fun setButtonText(text: String?) {
        textView.text = text
    }

    fun setButtonTextColor(color: Int?) {
        color?.let { textView.setTextColor(it) }
    }

    fun setColorRipple(color: Int?) {
        // null returns to the plain shape. Any colour wraps that same shape as the ripple's
        // content.
        background = if (color == null) shape else RippleDrawable(ColorStateList.valueOf(color), shape, null)
    }

    fun setIsButtonVisible(visible: Boolean?) {
        // Only an explicit false hides the button; null counts as visible.
        visibility = if (visible == false) View.GONE else View.VISIBLE
    }

    fun setOnClick(onClick: Function0<*>?) {
        this.onClick = onClick
    }

    fun setProgressTint(color: Int?) {
        progress.indeterminateTintList = color?.let { ColorStateList.valueOf(it) }
    }

    /**
     * true shows the spinner instead of the text.
     */
    fun setToggleProgress(show: Boolean?) {
        // A null argument counts as false and ends the progress state.
        inProgress = show == true
        progress.visibility = if (inProgress) View.VISIBLE else View.GONE
        // INVISIBLE, unlike GONE, keeps the text's space, so the button keeps its size while the
        // spinner shows.
        textView.visibility = if (inProgress) View.INVISIBLE else View.VISIBLE
    }
}
