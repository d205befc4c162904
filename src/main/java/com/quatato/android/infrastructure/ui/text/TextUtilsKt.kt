/*
 * Builds a styled `Spanned` from a label and an optional caption placed on a second line. Each
 * part can first be ellipsized to its own width. The label gets its text appearance and extra line
 * spacing. The caption, when present, gets its own text appearance.
 */
package com.quatato.android.infrastructure.ui.text

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.LineHeightSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes

fun Context.createLabelWithCaption(
        label: String,
        caption: String?,
        @StyleRes labelStyle: Int,
        @StyleRes captionStyle: Int?,
        spacingRes: Int? = null,
        truncate: TextUtils.TruncateAt? = null,
        paint: TextPaint? = null,
        availableLabel: Float? = null,
        availableCaption: Float? = null
): Spanned {
    // Used only for ellipsizing and passing through; the `isNullOrEmpty` checks below still read
    // the original nullable caption.
    val safeCaption = caption ?: ""
    // Ellipsizing happens only when the truncate mode, the paint and the available width are all
    // supplied; if any is missing, the label is used at full length.
    val finalLabel = if (truncate != null && paint != null && availableLabel != null) {
        TextUtils.ellipsize(label, paint, availableLabel, truncate)
    } else {
        label
    }
    // An empty or null caption always becomes "", which later skips the second line and the
    // caption span entirely.
    val finalCaption = if (!caption.isNullOrEmpty() && truncate != null && paint != null && availableCaption != null) {
        TextUtils.ellipsize(safeCaption, paint, availableCaption, truncate)
    } else if (caption.isNullOrEmpty()) {
        ""
    } else {
        safeCaption
    }
    // Without a caption, both positions stay at the label length, so the label spans cover the
    // whole text.
    var line2Pos = finalLabel.length
    var length = finalLabel.length
    var finalDisplay = finalLabel as CharSequence

    if (finalCaption.isNotEmpty()) {
        // `trimMargin` strips the indentation up to each '|' and drops the blank last line,
        // leaving "label\ncaption"; for example "Name" and "Sub" give "Name\nSub" with the newline
        // at 4 and length 8.
        val string = """|$finalLabel
               |$finalCaption
            """.trimMargin()
        // This takes the first newline, so a label that itself contains a newline ends the label
        // styling at that point.
        line2Pos = string.indexOf('\n')
        length = string.length
        finalDisplay = string
    }

    val list1 = TextAppearanceSpan(this, labelStyle)

    // `spacingRes` is a dimension resource turned into whole pixels; without it, no extra spacing
    // is added.
    val lineHeight = if (spacingRes == null) {
        0
    } else {
        resources.getDimensionPixelSize(spacingRes)
    }

    // Adds `lineHeight` pixels to the bottom and descent of every line this span covers, which
    // pushes the following line down.
    val spEx = object : LineHeightSpan {
        override fun chooseHeight(text: CharSequence?, start: Int,
                                  end: Int, spanstartv: Int, v: Int,
                                  fm: Paint.FontMetricsInt) {
            fm.apply {
                bottom += lineHeight
                descent += lineHeight
            }
        }
    }
    val spannableString = SpannableStringBuilder(finalDisplay)
                .apply {
                    setSpan(list1, 0, line2Pos, 0)
                    setSpan(spEx, 0, line2Pos, 0)
                }
    // The caption style covers `line2Pos` to the end, including the separating newline; with no
    // caption style, the caption keeps the default appearance.
    if (finalCaption.isNotEmpty() && captionStyle != null) {
        val list2 = TextAppearanceSpan(this, captionStyle)
        spannableString.setSpan(list2, (line2Pos), length, 0)
    }
    return spannableString
}
