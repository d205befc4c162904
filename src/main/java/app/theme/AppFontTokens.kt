package app.theme

import app.navstate.TextStyle
import app.ui.chargingstation.packDouble
import app.ui.chargingstation.packInt

/**
 * Typography tokens. Each field is only a default that copy() can replace one at a time. The
 * display sizes are written as arithmetic: t1 is 24 * 2 + 4 = 52, t2 is 22 * 2 = 44 and t3 is 18 *
 * 2 = 36. Most line heights are the font size times a factor: t1 78 = 52 × 1.5, t2 48.4 = 44 ×
 * 1.1, t3 39.6 = 36 × 1.1, h1 34.5 = 30 × 1.15, h4 25.2 = 18 × 1.4, p2 19.6 = 14 × 1.4, h5 and p1
 * 24 = 16 × 1.5. Whole-number heights go through packInt and fractional ones through packDouble.
 * Regular variants use DefaultFontWeight and the rest use DefaultFonts, except labelSRegular,
 * which uses DefaultFonts3. The button and label styles set no lineHeight.
 */
data class AppFontTokens(
    val t1: TextStyle = TextStyle(
        fontFamily = DefaultFont2,
        fontSize = packInt(24 * 2 + 4),
        fontWeight = DefaultFonts,
        lineHeight = packInt(78),
    ),
    val t2: TextStyle = TextStyle(
        fontFamily = DefaultFont2,
        fontSize = packInt(22 * 2),
        fontWeight = DefaultFonts,
        lineHeight = packDouble(48.4),
    ),
    val t3: TextStyle = TextStyle(
        fontFamily = DefaultFont2,
        fontSize = packInt(18 * 2),
        fontWeight = DefaultFonts,
        lineHeight = packDouble(39.6),
    ),

    val h1: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(30),
        fontWeight = DefaultFonts,
        lineHeight = packDouble(34.5),
    ),
    val h2: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(24),
        fontWeight = DefaultFonts,
        lineHeight = packInt(30),
    ),
    val h3: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(20),
        fontWeight = DefaultFonts,
        lineHeight = packInt(28),
    ),
    val h4: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(18),
        fontWeight = DefaultFonts,
        lineHeight = packDouble(25.2),
    ),
    val h5: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(16),
        fontWeight = DefaultFonts,
        lineHeight = packInt(24),
    ),
    val h6: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(14),
        fontWeight = DefaultFonts,
        lineHeight = packInt(21),
    ),

    val p1Regular: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(16),
        fontWeight = DefaultFontWeight,
        lineHeight = packInt(24),
    ),

    val p1Bold: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(16),
        fontWeight = DefaultFonts,
        lineHeight = packInt(24),
    ),

    val p2Regular: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(14),
        fontWeight = DefaultFontWeight,
        lineHeight = packDouble(19.6),
    ),
    val p2Bold: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(14),
        fontWeight = DefaultFonts,
        lineHeight = packDouble(19.6),
    ),

    val p3Regular: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(12),
        fontWeight = DefaultFontWeight,
        lineHeight = packInt(18),
    ),
    val p3Bold: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(12),
        fontWeight = DefaultFonts,
        lineHeight = packInt(18),
    ),

    val buttonM: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(16),
        fontWeight = DefaultFonts,
    ),
    val buttonS: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(14),
        fontWeight = DefaultFonts,
    ),

    val textlink: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(14),
        fontWeight = DefaultFonts,
        lineHeight = packInt(21),
    ),

    val labelLRegular: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(14),
        fontWeight = DefaultFontWeight,
    ),
    val labelLBold: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(14),
        fontWeight = DefaultFonts,
    ),

    val labelMRegular: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(12),
        fontWeight = DefaultFontWeight,
    ),
    val labelMBold: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(12),
        fontWeight = DefaultFonts,
    ),

    val labelSRegular: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(10),
        fontWeight = DefaultFonts3,
    ),

    val labelSBold: TextStyle = TextStyle(
        fontFamily = DefaultFont,
        fontSize = packInt(10),
        fontWeight = DefaultFonts,
    ),
)
