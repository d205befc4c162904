package com.zalbetia.mxo.internal.ui.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Defines custom type face span, used for styling text.
 *
 */
internal class CustomTypeFaceSpan(
        private val typeface: Typeface,
        private val color: Int,
        private val proportion: Float) : MetricAffectingSpan() {
    
    private fun apply(paint: TextPaint) {
        val oldStyle = paint.typeface?.style ?: 0
        // Styles the old typeface had but the new one lacks are faked. For example, old
        // BOLD_ITALIC (3) and new BOLD (1) give 3 and inv(1) = 2, so only italic is faked.
        val fakeStyle: Int = oldStyle and typeface.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = ITALIC_SKEW_X
        }
        paint.typeface = typeface
        paint.color = color
        // The size is multiplied each time this runs. For example, proportion 1.5 on 20px gives
        // 30px.
        paint.textSize *= proportion
    }
    
    override fun updateDrawState(paint: TextPaint) {
        apply(paint)
    }
    
    /**
     * Applying the same changes when measuring keeps layout metrics in line with the drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        apply(paint)
    }
    
    companion object {
        /**
         * The bias to apply to the x skew axis when setting the "italic" style
         */
        const val ITALIC_SKEW_X = -0.25f
    }
}
