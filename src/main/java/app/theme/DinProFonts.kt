package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.bravara.ev.R

/**
 * Holds only static font families, built once when the class is first used.
 */
object DinProFonts {

    /**
     * Registers four weights: bold, light, medium and regular, each tied to its own font resource.
     */
    @JvmField
    val dinPro: FontFamily = FontFamily(
        // DIN Pro typeface
        listOf(
            Font(R.font.enbwdinpro_bold, FontWeight.Bold),
            Font(R.font.enbwdinpro_light, FontWeight.Light),
            Font(R.font.enbwdinpro_medium, FontWeight.Medium),
            Font(R.font.enbwdinpro_regular, FontWeight.Normal)
        )
    )

    /**
     * Registers only a medium weight.
     */
    @JvmField
    val markot: FontFamily = FontFamily(
        //Markot typeface
        listOf(
            Font(R.font.markot_medium, FontWeight.Medium)
        )
    )
}
