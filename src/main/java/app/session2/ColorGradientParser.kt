/*
 * Acts as a text formatter, a JSON gradient parser and a color animation. The single integer
 * stopCount has a different role in each: the stop count when parsing, the position skipped for a
 * dash when formatting, the delay in milliseconds when animating, and a resource color when built
 * from a ThemeProvider. Parsing reads a flat list of numbers as groups of position, red, green and
 * blue, followed by optional position and opacity pairs. It then merges both position lists into
 * one set of ARGB stops.
 */
package app.session2

import android.content.Context
import android.graphics.Color
import app.bridge2.DelegatingAdapter
import androidx.compose.ui.text.input.TransformedText
import app.editing.TextFormatter
import app.gradient.GradientStops
import app.interpolation.Interpolator2
import app.json.adapters.JsonAdapterFactory
import app.json.stream.JsonReader2
import app.json.stream.JsonToken2
import app.navstate.AnnotatedText
import app.support2.ColorAnimation
import app.support2.ColorValue
import app.ui7.blendColors
import com.bravara.ev.R

class ColorGradientParser : TextFormatter, JsonAdapterFactory, ColorAnimation {
    val mode: Int
    /**
     * When parsing, -1 makes parse derive the stop count from the number of values, and the
     * single-stop case overwrites it with 2.
     */
    var stopCount = 0

    constructor() {
        mode = 7
    }

    constructor(stopCount: Int, mode: Int) {
        this.mode = mode
        this.stopCount = stopCount
    }

    /**
     * Stores a resource color chosen by mode: GrayNeutral200 for 1 and 2, BrandMain for 3,
     * GrayWarm600 for 4 and 5, and Azur50 otherwise.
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

    override fun parse(jsonReaderImpl: JsonReader2, scale: Float): GradientStops {
        val values = ArrayList<Float>()
        // Values may come bare or inside an array, and the array is opened and closed only when
        // present.
        val isArray = jsonReaderImpl.peek() == JsonToken2.BEGIN_ARRAY
        if (isArray) jsonReaderImpl.beginArray()
        while (jsonReaderImpl.hasNext()) values.add(jsonReaderImpl.nextDouble().toFloat())
        // A single stop at 1 becomes two stops at 0 and 1 with the same color.
        if (values.size == 4 && values[0] == 1.0f) {
            values[0] = 0.0f
            values.add(1.0f)
            values.add(values[1])
            values.add(values[2])
            values.add(values[3])
            stopCount = 2
        }
        if (isArray) jsonReaderImpl.endArray()
        // Example: 8 values with stopCount -1 give 2 color stops.
        if (stopCount == -1) stopCount = values.size / 4
        val count = stopCount
        val positions = FloatArray(count)
        val colors = IntArray(count)
        var red = 0
        var green = 0
        val colorValueCount = stopCount * 4
        // Each stop spans four values, so index 5 is the red of stop 1. Channels scale from 0..1
        // to 0..255, so 0.5 gives 127. Red and green wait in locals until blue completes the color
        // at full alpha.
        for (index in 0..<colorValueCount) {
            val stopIndex = index / 4
            val value = values[index].toDouble()
            when (index % 4) {
                0 -> if (stopIndex > 0) {
                    val previous = positions[stopIndex - 1]
                    val current = value.toFloat()
                    // Positions are forced to rise: a stop at 0.5 after another at 0.5 moves to
                    // 0.51, which keeps the binary searches below ordered.
                    if (previous >= current) positions[stopIndex] = current + 0.01f else positions[stopIndex] = value.toFloat()
                } else {
                    positions[stopIndex] = value.toFloat()
                }
                1 -> red = (value * 255.0).toInt()
                2 -> green = (value * 255.0).toInt()
                3 -> colors[stopIndex] = Color.argb(255, red, green, (value * 255.0).toInt())
            }
        }
        val gradientStops = GradientStops(colors, positions)
        if (values.size <= colorValueCount) return gradientStops
        // Remaining values are (position, opacity) pairs.
        val opacityCount = (values.size - colorValueCount) / 2
        val opacityPositions = FloatArray(opacityCount)
        val opacities = FloatArray(opacityCount)
        var opacityIndex = 0
        for (index in colorValueCount..<values.size) {
            // colorValueCount is a multiple of four, so each even index starts a pair and holds
            // its position.
            if (index % 2 == 0) {
                opacityPositions[opacityIndex] = values[index]
            } else {
                opacities[opacityIndex] = values[index]
                opacityIndex++
            }
        }
        val colorPositions = gradientStops.positions
        val mergedPositions = if (colorPositions.isEmpty()) {
            opacityPositions
        } else if (opacityCount != 0) {
            // Sorted union of color and opacity positions, duplicates removed.
            val merged = FloatArray(colorPositions.size + opacityCount)
            var colorCursor = 0
            var opacityCursor = 0
            var duplicates = 0
            for (mergedIndex in merged.indices) {
                // NaN marks a list that is used up; any comparison with NaN is false, so the isNaN
                // checks decide which list still supplies values.
                val colorPosition = if (colorCursor < colorPositions.size) colorPositions[colorCursor] else Float.NaN
                val opacityPosition = if (opacityCursor < opacityCount) opacityPositions[opacityCursor] else Float.NaN
                if (opacityPosition.isNaN() || colorPosition < opacityPosition) {
                    merged[mergedIndex] = colorPosition
                    colorCursor++
                } else if (colorPosition.isNaN() || opacityPosition < colorPosition) {
                    merged[mergedIndex] = opacityPosition
                    opacityCursor++
                } else {
                    merged[mergedIndex] = colorPosition
                    colorCursor++
                    opacityCursor++
                    duplicates++
                }
            }
            // A position found in both lists is written once, which leaves one spare slot at the
            // end per duplicate. Colors at 0 and 1 with opacities at 0 and 0.5 give 0, 0.5, 1.
            if (duplicates == 0) merged else merged.copyOf(merged.size - duplicates)
        } else {
            colorPositions
        }
        val mergedColors = IntArray(mergedPositions.size)
        for (index in mergedPositions.indices) {
            val position = mergedPositions[index]
            val colorSearch = positions.binarySearch(position)
            var opacitySearch = opacityPositions.binarySearch(position)
            if (colorSearch >= 0 && opacitySearch <= 0) {
                val color = colors[colorSearch]
                mergedColors[index] = run {
                    // At or before the first opacity position, or with a single opacity stop, the
                    // first opacity is used. Otherwise the loop finds the first stop at or past
                    // the position, or the last stop, and interpolates: opacities 0 at 0 and 1 at
                    // 1 give alpha 63 at position 0.25.
                    if (opacityCount >= 2 && !(position <= opacityPositions[0])) {
                        for (stop in 1..<opacityCount) {
                            val stopPosition = opacityPositions[stop]
                            if (stopPosition < position && stop != opacityCount - 1) continue
                            val alpha = if (stopPosition <= position) {
                                opacities[stop]
                            } else {
                                val previousPosition = opacityPositions[stop - 1]
                                Interpolator2.lerp(
                                    opacities[stop - 1],
                                    opacities[stop],
                                    (position - previousPosition) / (stopPosition - previousPosition),
                                )
                            }
                            return@run Color.argb((alpha * 255.0f).toInt(), Color.red(color), Color.green(color), Color.blue(color))
                        }
                        throw IllegalArgumentException("Unreachable code.")
                    }
                    Color.argb((opacities[0] * 255.0f).toInt(), Color.red(color), Color.green(color), Color.blue(color))
                }
            } else {
                // binarySearch returns minus the insertion point minus one for a missing value, so
                // this recovers the insertion point, the first opacity stop above the position.
                if (opacitySearch < 0) {
                    opacitySearch = -(opacitySearch + 1)
                }
                val alpha = opacities[opacitySearch]
                mergedColors[index] = run {
                    // The RGB blends the two color stops around the position by its fraction
                    // between them, so stops at 0 and 1 blend at 0.5 for position 0.5. Past the
                    // last stop the last color is used, and at the first stop or with one stop the
                    // first color.
                    if (count >= 2 && position != positions[0]) {
                        for (stop in 1..<count) {
                            val stopPosition = positions[stop]
                            if (stopPosition < position && stop != count - 1) continue
                            if (stop == count - 1 && position >= stopPosition) {
                                return@run Color.argb(
                                    (alpha * 255.0f).toInt(),
                                    Color.red(colors[stop]),
                                    Color.green(colors[stop]),
                                    Color.blue(colors[stop]),
                                )
                            }
                            val previousPosition = positions[stop - 1]
                            val blended = blendColors((position - previousPosition) / (stopPosition - previousPosition), colors[stop - 1], colors[stop])
                            return@run Color.argb(
                                (alpha * 255.0f).toInt(),
                                Color.red(blended),
                                Color.green(blended),
                                Color.blue(blended),
                            )
                        }
                        throw IllegalArgumentException("Unreachable code.")
                    }
                    Color.argb((alpha * 255.0f).toInt(), Color.red(colors[0]), Color.green(colors[0]), Color.blue(colors[0]))
                }
            }
        }
        return GradientStops(mergedColors, mergedPositions)
    }

    fun storedValue(): Int = when (mode) {
        1 -> stopCount
        2 -> stopCount
        4 -> stopCount
        else -> stopCount
    }

    /**
     * Switches from start to end once stopCount milliseconds have passed; stopCount 300 switches
     * at 300,000,000 ns.
     */
    override fun getValueFromNanos(l: Long, start: ColorValue, end: ColorValue, other: ColorValue): ColorValue {
        if (l < stopCount * 1000000L) return start
        return end
    }

    /**
     * Adds a dash after every fourth character except at position stopCount: "12345678" with
     * stopCount 8 gives "1234-5678".
     */
    override fun filter(annotatedText: AnnotatedText): TransformedText {
        val str = annotatedText.text
        val sb = StringBuilder()
        var i = 0
        for (element in str) {
            i++
            sb.append(element)
            if (i % 4 == 0 && i != stopCount) sb.append("-")
        }
        return TransformedText(AnnotatedText(sb.toString()), DelegatingAdapter(this, str))
    }

    /**
     * Together with the zero duration, the value jumps in one step, as getValueFromNanos shows.
     */
    override fun getDelayMillis(): Int = stopCount

    override fun getDurationMillis(): Int = 0

    override fun getVelocityFromNanos(l: Long, start: ColorValue, end: ColorValue, other: ColorValue): ColorValue {
        return other
    }
}
