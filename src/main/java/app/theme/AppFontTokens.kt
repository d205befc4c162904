package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Typography tokens. Each field is only a default that copy() can replace one at a time. The
 * display sizes are written as arithmetic: t1 is 24 * 2 + 4 = 52, t2 is 22 * 2 = 44 and t3 is 18 *
 * 2 = 36. Most line heights are the font size times a factor: t1 78 = 52 × 1.5, t2 48.4 = 44 ×
 * 1.1, t3 39.6 = 36 × 1.1, h1 34.5 = 30 × 1.15, h4 25.2 = 18 × 1.4, p2 19.6 = 14 × 1.4, h5 and p1
 * 24 = 16 × 1.5. Regular variants use the normal weight and the rest bold; t1 to t3 use the Sans
 * Headline face, the others Sans Text. The button and label styles set no lineHeight.
 */
data class AppFontTokens(
    val t1: TextStyle = TextStyle(
        fontFamily = SansFonts.sansHeadline,
        fontSize = (24 * 2 + 4).sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 78.sp,
    ),
    val t2: TextStyle = TextStyle(
        fontFamily = SansFonts.sansHeadline,
        fontSize = (22 * 2).sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 48.4.sp,
    ),
    val t3: TextStyle = TextStyle(
        fontFamily = SansFonts.sansHeadline,
        fontSize = (18 * 2).sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 39.6.sp,
    ),

    val h1: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 34.5.sp,
    ),
    val h2: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 30.sp,
    ),
    val h3: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 28.sp,
    ),
    val h4: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 25.2.sp,
    ),
    val h5: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
    ),
    val h6: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp,
    ),

    val p1Regular: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
    ),

    val p1Bold: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
    ),

    val p2Regular: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 19.6.sp,
    ),
    val p2Bold: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 19.6.sp,
    ),

    val p3Regular: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
    ),
    val p3Bold: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 18.sp,
    ),

    val buttonM: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    ),
    val buttonS: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    ),

    val textlink: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp,
    ),

    val labelLRegular: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    ),
    val labelLBold: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    ),

    val labelMRegular: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
    ),
    val labelMBold: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
    ),

    val labelSRegular: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
    ),

    val labelSBold: TextStyle = TextStyle(
        fontFamily = SansFonts.sansText,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
    ),
)
