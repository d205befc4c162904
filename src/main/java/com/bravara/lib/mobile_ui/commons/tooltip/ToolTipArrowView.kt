/*
 * Custom view that fills a triangle across its whole bounds, pointing in one of four directions.
 * The direction comes from an XML attribute at inflation and can be changed later through the
 * property. The fill colour lives in the shared Paint. Each draw rebuilds the reused Path from the
 * current width and height.
 */
package com.bravara.lib.mobile_ui.commons.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.bravara.ev.R
import app.sellator.tooltip.Direction

/** Simple arrow drawn with a color and specific orientation. */
@Suppress("CanvasSize")
open class ToolTipArrowView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    var direction: Direction = Direction.UP
    /**
     * Reused across draws, so no new Path is allocated inside onDraw.
     */
    val path = Path()
    val paint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * A null assignment is ignored and keeps the current colour. The getter never returns null.
     */
    var arrowColor: Int?
        get() = color
        set(arrowColor) {
            arrowColor?.let { color = it }
        }

    /**
     * Writes straight to the paint and does not invalidate, so the change shows on the next draw.
     */
    var color: Int
        get() = paint.color
        set(color) {
            paint.color = color
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.toolTipArrowView, 0, 0)
        // first styleable attribute: arrow direction, up by default
        val directionValue = typedArray.getInt(0, 1)
        // Values outside 0 to 3 leave direction at its UP initial value.
        when (directionValue) {
            0 -> direction = Direction.LEFT
            1 -> direction = Direction.UP
            2 -> direction = Direction.RIGHT
            3 -> direction = Direction.DOWN
            else -> Unit
        }
        // The typed array is recycled once its single value has been read.
        typedArray.recycle()
    }

    /**
     * Being final, this drawing cannot be replaced by subclasses of this open class.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cleared first so the previous frame's triangle is not added to.
        path.reset()
        when (direction) {
            // The base runs along the bottom edge and the apex sits at top centre. For a 20×10
            // view the points are (0,10), (20,10) and (10,0).
            Direction.UP -> {
                path.moveTo(0f, height.toFloat())
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(width / 2f, 0f)
                path.close()
            }
            Direction.DOWN -> {
                path.moveTo(0f, 0f)
                path.lineTo(width.toFloat(), 0f)
                path.lineTo(width / 2f, height.toFloat())
                path.close()
            }
            // The base runs along the left edge and the tip sits at the middle of the right edge.
            Direction.RIGHT -> {
                path.moveTo(0f, 0f)
                path.lineTo(0f, height.toFloat())
                path.lineTo(width.toFloat(), height / 2f)
                path.close()
            }
            Direction.LEFT -> {
                path.moveTo(width.toFloat(), 0f)
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(0f, height / 2f)
                path.close()
            }
        }
        canvas.drawPath(path, paint)
    }
}
