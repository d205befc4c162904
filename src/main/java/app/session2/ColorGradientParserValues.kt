package app.session2

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.bridge2.DelegatingAdapter
import com.bravara.ev.R

/**
 * The parts of the R8-merged ColorGradientParser (app/session2/ColorGradientParser.kt, kept out of
 * the build) that the app runs: a holder of one int (a theme colour, a string resource id, a
 * length) and the card-number transformation that puts a dash after every four characters.
 * stopCount is that one int in every role.
 */
class ColorGradientParser : VisualTransformation {
    val mode: Int
    var stopCount = 0

    constructor() {
        mode = 7
    }

    constructor(stopCount: Int, mode: Int) {
        this.mode = mode
        this.stopCount = stopCount
    }

    /**
     * Here stopCount holds a resolved color int, not a count.
     */
    constructor(themeProvider: ThemeProvider, mode: Int) {
        this.mode = mode
        when (mode) {
            1 -> stopCount = themeProvider.context.getColor(R.color.GrayNeutral200)
            2 -> stopCount = themeProvider.context.getColor(R.color.GrayNeutral200)
            3 -> {
                val context: Context = themeProvider.context
                stopCount = context.getColor(R.color.BrandMain)
                context.getColor(R.color.Azur900)
            }
            4 -> stopCount = themeProvider.context.getColor(R.color.GrayWarm600)
            5 -> stopCount = themeProvider.context.getColor(R.color.GrayWarm600)
            else -> {
                val context: Context = themeProvider.context
                stopCount = context.getColor(R.color.Azur50)
                context.getColor(R.color.Azur900)
            }
        }
    }

    /**
     * Every mode returns stopCount.
     */
    fun storedValue(): Int = when (mode) {
        1 -> stopCount
        2 -> stopCount
        4 -> stopCount
        else -> stopCount
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val sb = StringBuilder()
        var count = 0
        for (element in raw) {
            count++
            sb.append(element)
            // A dash follows every fourth character unless that count equals stopCount; with
            // stopCount 8, "12345678" becomes "1234-5678".
            if (count % 4 == 0 && count != stopCount) sb.append("-")
        }
        return TransformedText(AnnotatedString(sb.toString()), DelegatingAdapter(this, raw))
    }
}
