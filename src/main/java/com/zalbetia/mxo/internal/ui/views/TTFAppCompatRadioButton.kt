package com.zalbetia.mxo.internal.ui.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * An [AppCompatRadioButton] of the SDK's screens; its font comes from its style.
 */
open class TTFAppCompatRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.radioButtonStyle,
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    private var firstLineSingle = false

    /**
     * When on, the first line of the text does not wrap: its spaces become non-breaking ones.
     */
    fun treatFirstLineAsSingleLine(treat: Boolean) {
        firstLineSingle = treat
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!firstLineSingle || text == null) return super.setText(text, type)
        val builder = SpannableStringBuilder(text)
        val end = builder.indexOf('\n').let { if (it < 0) builder.length else it }
        for (i in 0 until end) if (builder[i] == ' ') builder.replace(i, i + 1, "\u00A0")
        super.setText(builder, type)
    }
}
