package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A section heading with a text button at its end (e.g. "edit"); a click on the button runs
 * onClick.
 */
class TitleSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val button = RoundedTextButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTextTitle(text: String?) {
        titleView.text = text
    }

    fun setColorTitle(color: Int) {
        titleView.setTextColor(color)
    }

    fun setTextButton(text: String?) {
        button.setButtonText(text)
    }

    /** Without a partner colour (null) the button keeps its current text colour. */
    fun setColorTextButton(color: Int?) {
        if (color != null) button.setButtonTextColor(color)
    }

    fun setColorRipple(color: Int) {
        button.setColorRipple(color)
    }

    /**
     * The id UI tests find the button by (its content description).
     */
    fun setButtonAutomationId(id: String?) {
        button.contentDescription = id
    }

    fun setOnClick(onClick: Function0<*>?) {
        button.setOnClick(onClick)
    }
}
