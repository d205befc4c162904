/*
 * A replacement span that paints a rounded, coloured box behind its text and then draws the text
 * over it. When metric-affecting spans overlap the range, the text is split at their boundaries so
 * that each piece is drawn with its own styling.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

internal class RoundedBackgroundSpan(
  val backgroundColor: Int,
  val cornerRadius: Float,
) : ReplacementSpan() {
  /**
   * The width is the plain paint's measurement rounded to the nearest pixel, so 12.4 gives 12; the
   * font metrics passed in are not changed.
   */
  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fmi: Paint.FontMetricsInt?,
  ): Int = paint.measureText(text, start, end).roundToInt()

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint,
  ) {
    // The caller's paint is reused for the box, so its colour is saved here and restored after the
    // box is drawn.
    val previousColor = paint.getColor()
    // The box runs this wide, from the line top down to the baseline plus the descent.
    val drawWidth = paint.measureText(text, start, end)
    // Draw rounded corner for background
    canvas.drawRoundRect(
      RectF(x, top.toFloat(), x + drawWidth, y + paint.descent()),
      cornerRadius,
      cornerRadius,
      paint.apply { this.setColor(backgroundColor) },
    )
    paint.setColor(previousColor)
    // Draw text range by range, applying the metric-affecting spans of each range
    if (text is Spanned) {
      val spans = text.getSpans(start, end, MetricAffectingSpan::class.java)
      if (spans.isNotEmpty()) {
        // The sorted set orders the cut points and merges duplicates. For example, with start 0,
        // end 10 and a span over 3..20 clipped to 3..10, the set is {0, 3, 10}, which gives the
        // pieces 0..3 and 3..10.
        val ranges = sortedSetOf(*arrayOf(start, end))
        spans.forEach {
          ranges.add(text.getSpanStart(it).coerceIn(start, end))
          ranges.add(text.getSpanEnd(it).coerceIn(start, end))
        }
        var ranX = x
        ranges.windowed(2).forEach {
          val (rangeStart, rangeEnd) = it
          if (it.first() < it.last()) {
            // A fresh copy for each piece keeps one span's styling from leaking into the next
            // piece or into the caller's paint.
            val spanPaint = TextPaint(paint)
            text.getSpans(rangeStart, rangeEnd, MetricAffectingSpan::class.java).forEach { span ->
              span.updateDrawState(spanPaint)
            }
            canvas.drawText(text, rangeStart, rangeEnd, ranX, y + spanPaint.baselineShift.toFloat(), spanPaint)
            // Each piece advances x by its own styled width.
            ranX += spanPaint.measureText(text, rangeStart, rangeEnd)
          }
        }
        return
      }
    }
    // fallback to draw whole text at once in case there's no span found in target range
    canvas.drawText(text, start, end, x, y.toFloat(), paint)
  }
}
