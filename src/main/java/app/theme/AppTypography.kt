/*
 * Defines the app's text styles as one set of Compose TextStyle values. The no-argument
 * constructor gives every slot a fixed font size, line height, family and weight. Role-named
 * getters such as title, body and price then point screen roles at those slots. All fourteen
 * heading slots use DinProFonts.markot at normal weight, while the body and label slots use
 * DinProFonts.dinPro, most of them at medium weight. A caller that needs a variant can replace
 * single slots with the data class copy.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Every slot is a primary-constructor property, so equals, hashCode and copy all cover it. The
 * number in a heading name does not order the sizes: h450 is 26sp, h500 is 21sp and h3 is 20sp.
 */
data class AppTypography(
    // Headings
    val h900 : TextStyle,
    val h800 : TextStyle,
    val h700 : TextStyle,
    val h650 : TextStyle,
    val h600 : TextStyle,
    val h2: TextStyle,
    val h3 : TextStyle,
    val h500 : TextStyle,
    val h450 : TextStyle,
    val h400 : TextStyle,
    val h350 : TextStyle,
    val h300 : TextStyle,
    val h200 : TextStyle,
    val h100 : TextStyle,

    // FontFamily: DIN Pro

    // MEDIUM
    val subtitle : TextStyle,                   // 20sp line-height: 32sp
    val bodyLarge : TextStyle,                  // 16sp line-height: 24sp
    val bodyMedium : TextStyle,                 // 14sp line-height: 20sp

    // BOLD
    val bodyMediumSemiBold : TextStyle,         // 14sp line-height: 20sp (difference to medium only weight)

    val bodySmall : TextStyle,                  // 12sp line-height: 16sp
    val bodyTiny : TextStyle,                   // 10sp line-height: 12sp

    // NORMAL
    val labelM : TextStyle,                     // 12sp

) {
    /**
     * The styles by the role the screens name them: titles and headlines of screens and sheets,
     * body and paragraph text, labels, captions and footnotes, and prices.
     */
    val title: TextStyle get() = h2
    /**
     * Each role is a getter with no backing field, so it always returns the named slot of this
     * instance, including a slot replaced through copy. The roles take no part in equals or copy.
     * For example, headline is h3 at 20sp over 28sp.
     */
    val headline: TextStyle get() = h3
    val headlineSmall: TextStyle get() = h350
    val titleSmall: TextStyle get() = h300
    val paragraph: TextStyle get() = bodyLarge
    val body: TextStyle get() = bodyMedium
    val label: TextStyle get() = labelM
    val caption: TextStyle get() = bodySmall
    val footnote: TextStyle get() = bodyTiny
    /**
     * Price differs from body only in weight: both are dinPro at 14sp over 20sp, but price is bold
     * and body is medium.
     */
    val price: TextStyle get() = bodyMediumSemiBold

    /**
     * The four largest headings use a line height of 1.5 times the size, as in 72sp over 108sp or
     * 32sp over 48sp. h650 uses 1.1 (36 × 1.1 = 39.6) and h350 uses 1.4 (18 × 1.4 = 25.2). Letter
     * spacing in em scales with the size, so 0.04em on 12sp is 0.48sp and 0.02em on 10sp is 0.2sp.
     * labelM sets no line height.
     */
    constructor() : this(
        // Headings
        h900 = TextStyle(
            fontSize = 72.sp,
            lineHeight = 108.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h800 = TextStyle(
            fontSize = 56.sp,
            lineHeight = 84.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h700 = TextStyle(
            fontSize = 40.sp,
            lineHeight = 60.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h650 = TextStyle(
            fontSize = 36.sp,
            lineHeight = 39.6.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h600 = TextStyle(
            fontSize = 32.sp,
            lineHeight = 48.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h2 = TextStyle(
            fontSize = 24.sp,
            lineHeight = 30.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h3 = TextStyle(
            fontSize = 20.sp,
            lineHeight = 28.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h500 = TextStyle(
            fontSize = 21.sp,
            lineHeight = 28.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h450 = TextStyle(
            fontSize = 26.sp,
            lineHeight = 30.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h400 = TextStyle(
            fontSize = 20.sp,
            lineHeight = 32.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h350 = TextStyle(
            fontSize = 18.sp,
            lineHeight = 25.2.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h300 = TextStyle(
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h200 = TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        h100 = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontFamily = DinProFonts.markot,
            fontWeight = FontWeight.Normal
        ),
        // MEDIUM
        subtitle = TextStyle(
            fontSize = 20.sp,
            lineHeight = 32.sp,
            fontFamily = DinProFonts.dinPro,
            fontWeight = FontWeight.Medium,
        ),
        bodyLarge = TextStyle(
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = DinProFonts.dinPro,
            fontWeight = FontWeight.Medium,
        ),
        bodyMedium = TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontFamily = DinProFonts.dinPro,
            fontWeight = FontWeight.Medium,
        ),
        bodyMediumSemiBold = TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontFamily = DinProFonts.dinPro,
            fontWeight = FontWeight.Bold,
        ),
        bodySmall = TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontFamily = DinProFonts.dinPro,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.04.em,
        ),
        bodyTiny = TextStyle(
            fontSize = 10.sp,
            lineHeight = 12.sp,
            fontFamily = DinProFonts.dinPro,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.02.em,
        ),
        // NORMAL
        labelM = TextStyle(
            fontSize = 12.sp,
            fontFamily = DinProFonts.dinPro,
            fontWeight = FontWeight.Normal
        )
    )
}
