package com.zalbetia.mxo.internal.ui.text

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.LineHeightSpan
import android.text.style.TextAppearanceSpan
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.color.MaterialColors
import com.zalbetia.mxo.internal.ui.R
import com.zalbetia.mxo.internal.ui.getFloat

/**
 * Builds the label, optionally followed by the caption on a second line. Label styling and extra
 * line height cover only the label part.
 */
fun Context.createLabelWithCaption(
    label: String,
    caption: String?,
    labelAppearance: Int,
    captionAppearance: Int?,
    lineHeightRes: Int? = null,
    ellipsize: TextUtils.TruncateAt? = null,
    paint: TextPaint? = null,
    labelWidth: Float? = null,
    captionWidth: Float? = null
): Spanned {
    // Ellipsize the label/caption if needed before determining indices
    val ellipsizedLabel = if (ellipsize != null && paint != null && labelWidth != null) {
        // Ellipsizes only when mode, paint and width are all given; otherwise the label is used as
        // is.
        TextUtils.ellipsize(label, paint, labelWidth, ellipsize)
    } else {
        label
    }
    // An empty or null caption is never ellipsized and becomes an empty string.
    val ellipsizedCaption = if (caption.isNullOrEmpty() || ellipsize == null || paint == null || captionWidth == null) {
        caption.orEmpty()
    } else {
        TextUtils.ellipsize(caption, paint, captionWidth, ellipsize)
    }
    
    // trimMargin drops the margins and the trailing whitespace-only line, so this yields
    // "label\ncaption".
    val fullCaption = ellipsizedCaption.takeIf { it.isNotEmpty() }
        ?.let {
            """|$ellipsizedLabel
               |$it
        """.trimMargin()
        }
        // If caption is null or empty, keep the label unaltered.
        ?: ellipsizedLabel
    
    // For "Name\nInfo" this gives 4, so the caption span starts at the newline and runs to the
    // end.
    val labelEnd = if (ellipsizedCaption.isNotEmpty()) fullCaption.indexOf('\n') else fullCaption.length
    
    val labelTextAppearanceSpan = TextAppearanceSpan(this, labelAppearance)
    val extraHeightPx = lineHeightRes?.let {
        // A dimension value is already scaled, no need to use density
        resources.getDimensionPixelSize(lineHeightRes)
    } ?: 0
    // Adds the extra pixels below each line the span covers, pushing the following line down.
    val lineHeightSpan = LineHeightSpan { _, _, _, _, _, fm ->
        fm.bottom += extraHeightPx
        fm.descent += extraHeightPx
    }
    
    return SpannableStringBuilder(fullCaption).apply {
        setSpan(labelTextAppearanceSpan, 0, labelEnd, 0)
        setSpan(lineHeightSpan, 0, labelEnd, 0)
        if (ellipsizedCaption.isNotEmpty() && captionAppearance != null) {
            setSpan(
                TextAppearanceSpan(this@createLabelWithCaption, captionAppearance),
                labelEnd,
                fullCaption.length,
                0
            )
        }
    }
}

internal fun sdkKeyIcon(context: Context?): String {
    // Returns an empty string when there is no context.
    return context?.getString(R.string.th_icon_key) ?: ""
}

/**
 * Generates a typeface span, using provided icon color and scale factor, given
 * the specified context. Do pay attention to recycling the context... it might be
 * used to create typeface and cause memory leaks.
 *
 * @param context Layout context
 * @param defaultColor Fallback color
 * @param proportion Scale factor
 * @return A typeface span, or null if the generation fails
 */
@JvmOverloads
internal fun sdkTypeFaceSpan(
        context: Context?,
        defaultColor: Int = Color.BLACK,
        proportion: Float = 1.0f
): CustomTypeFaceSpan? {
    if (context != null) {
        // Resources.getFont needs API 26; ResourcesCompat loads the font on older versions.
        val font = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.resources.getFont(R.font.mxo_font_icons)
        } else {
            ResourcesCompat.getFont(context, R.font.mxo_font_icons)
        }
        
        if (font != null) {
            val color: Int = MaterialColors.getColor(context, R.attr.thIconKey, defaultColor)
            // A scale factor from resources overrides the proportion argument, which is used only
            // when none is found.
            val scale: Float = context.getFloat(R.dimen.th_icon_key_scale_factor)?.let { scaleFactor ->
                scaleFactor
            } ?: proportion
            
            return CustomTypeFaceSpan(font, color, scale)
        }
    }
    
    // Null when there is no context or the font could not be loaded.
    return null
}

internal fun String.withSdkKeyIconAppended(context: Context): SpannableStringBuilder {
    val key = sdkKeyIcon(context)
    // Four spaces separate the text from the icon.
    val formatted = this + "    " + key
    return SpannableStringBuilder(formatted).apply {
        // The icon span runs from the key to the end, so only the icon uses the icon font.
        setSpan(sdkTypeFaceSpan(context), formatted.indexOf(key), formatted.length, 0)
    }
}
