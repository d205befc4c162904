package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A flat text button: its text, colours and ripple are set by the binding; a click runs onClick.
 */
class TextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var onClick: Function0<*>? = null
    private var surfaceColor = 0

    init {
        isClickable = true
        setOnClickListener { onClick?.invoke() }
    }

    fun setOnClick(onClick: Function0<*>?) {
        this.onClick = onClick
    }

    override fun setBackgroundColor(color: Int) {
        surfaceColor = color
        super.setBackgroundColor(color)
    }

    /** The partner theme's text colour; without one (null) the button keeps its current colour. */
    fun setTextColor(color: Int?) {
        if (color != null) setTextColor(color.toInt())
    }

    fun setRippleColor(color: Int) {
        background = RippleDrawable(ColorStateList.valueOf(color), ColorDrawable(surfaceColor), null)
    }
}
