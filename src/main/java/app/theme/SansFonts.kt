package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.bravara.ev.R

/**
 * Holds only static font families, built once when the class is first used. sansText is built
 * before sansHeadline, although it is declared after it.
 */
object SansFonts {

    /**
     * Registers bold, light and regular; no medium weight is registered.
     */
    @JvmField
    val sansText: FontFamily = FontFamily(
        // Sans Text typeface
        listOf(
            Font(R.font.enbwsanstext_bold, FontWeight.Bold),
            Font(R.font.enbwsanstext_light, FontWeight.Light),
            Font(R.font.enbwsanstext_regular, FontWeight.Normal)
        )
    )

    /**
     * Registers bold and regular only; no light weight is registered.
     */
    @JvmField
    val sansHeadline: FontFamily = FontFamily(
        // Sans Headline typeface
        listOf(
            Font(R.font.enbwsansheadline_bold, FontWeight.Bold),
            Font(R.font.enbwsansheadline_regular, FontWeight.Normal)
        )
    )
}
