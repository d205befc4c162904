package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton

/**
 * Error state with a message and a retry button, separated by a divider. A click on the button
 * goes to the listener set with setClickListener.
 */
class RetryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }
    private val divider = View(context)
    private val retryButton = AppCompatImageButton(context).apply {
        setImageResource(android.R.drawable.ic_popup_sync)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val density = resources.displayMetrics.density
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, density.toInt().coerceAtLeast(1)))
        addView(retryButton, LayoutParams((48 * density).toInt(), (48 * density).toInt()))
    }

    fun setMessage(message: String?) {
        messageView.text = message
    }

    /**
     * The colour of the retry button's icon and of the message.
     */
    fun setButtonColors(color: Int) {
        retryButton.imageTintList = ColorStateList.valueOf(color)
        messageView.setTextColor(color)
    }

    fun setRippleColor(color: Int) {
        retryButton.background = RippleDrawable(ColorStateList.valueOf(color), null, null)
    }

    fun setDividerColor(color: Int) {
        divider.setBackgroundColor(color)
    }

    fun setClickListener(listener: OnClickListener?) {
        retryButton.setOnClickListener(listener)
    }

    /**
     * Shows [message] with a retry button that calls [listener].
     */
    fun show(message: String?, listener: OnClickListener?) {
        setMessage(message)
        setClickListener(listener)
    }
}
