/*
 * Builds a menu row in code from two text views in a horizontal layout. The title takes the width
 * that is left and may carry a start icon. The info text sits at the end, with a fixed end
 * drawable as its chevron. Each setter styles one of these parts, and the row itself is the click
 * target.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * A menu row: a title (with an optional icon in front), an info text and a chevron at the end. A
 * click on the row runs onClick.
 */
class TextButtonWithInfoAndChevron @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply { gravity = Gravity.CENTER_VERTICAL }
    private val infoView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0)
    }
    private var onClick: Function0<*>? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // This is the gap between the optional title icon and the title text, half the row
        // padding.
        titleView.compoundDrawablePadding = padding / 2
        // Width 0 with weight 1 gives the title all the space left after the info text. For
        // example, a 400 px row with 20 px padding on each side and a 100 px info view leaves the
        // title 260 px.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(infoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        isClickable = true
        setOnClickListener { onClick?.invoke() }
    }

    fun setOnClick(onClick: Function0<*>?) {
        this.onClick = onClick
    }

    fun setTitleText(text: String?) {
        titleView.text = text
    }

    fun setTitleTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * Size in pixels (a dimension read from the resources).
     */
    fun setTitleTextSize(size: Float) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setTitleDrawable(drawable: Drawable?) {
        // Passing null removes the icon. The title's top, end and bottom drawables are cleared as
        // well.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setTitleDrawableColor(color: Int) {
        // This tints only the title's compound drawables, not its text.
        TextViewCompat.setCompoundDrawableTintList(titleView, ColorStateList.valueOf(color))
    }

    fun setInfoText(text: String?) {
        infoView.text = text
    }

    fun setInfoTextColor(color: Int) {
        infoView.setTextColor(color)
    }

    /**
     * The colour of the chevron.
     */
    fun setInfoDrawableColor(color: Int) {
        TextViewCompat.setCompoundDrawableTintList(infoView, ColorStateList.valueOf(color))
    }

    fun setRippleColor(color: Int) {
        // This replaces the row's whole background with a ripple in this colour, with no content
        // layer under it.
        background = RippleDrawable(ColorStateList.valueOf(color), null, null)
    }
}
