package app.ui

import b4.d_2

/**
 * Draws a border line or a rounded background, chosen by [kind].
 *
 * Offsets, sizes and corner radii are packed into one long each: the float bits of the
 * x value in the upper 32 bits, those of the y value in the lower 32 bits.
 */
class DrawBehindAction(
    val kind: Int,
    val borderColor: Long,
    val borderWidth: Float,
) : (d_2) -> Any? {

    /**
     * Selects kind 2, the rounded background, so borderWidth serves as the corner radius.
     */
    constructor(borderColor: Long, borderWidth: Float) : this(2, borderColor, borderWidth)

    override fun invoke(scope: d_2): Any? {
        when (kind) {
            0 -> {
                // Vertical line along the left edge, inset by half the stroke width.
                val strokeWidth = scope.a0(borderWidth)
                val halfStroke = scope.a0(borderWidth) / 2
                // Start is x = half the stroke, y = 0; a stroke of 4 gives (2, 0).
                val start = (halfStroke.toRawBits().toLong() shl 32) or
                    (0f.toRawBits().toLong() and 0xffffffffL)
                val x = scope.a0(borderWidth) / 2
                // The lower 32 bits of the packed size hold the height, so the line spans the full
                // height.
                val height = Float.fromBits((scope.d() and 0xffffffffL).toInt())
                val end = (height.toRawBits().toLong() and 0xffffffffL) or
                    (x.toRawBits().toLong() shl 32)
                d_2.t(scope, borderColor, start, end, strokeWidth, 0, 496)
            }
            1 -> {
                // Horizontal line along the top edge, inset by half the stroke width.
                val strokeWidth = scope.a0(borderWidth)
                val halfStroke = scope.a0(borderWidth) / 2
                val start = (0f.toRawBits().toLong() shl 32) or
                    (halfStroke.toRawBits().toLong() and 0xffffffffL)
                // The upper 32 bits of the packed size hold the width, so the line spans the full
                // width.
                val width = Float.fromBits((scope.d() shr 32).toInt())
                val y = scope.a0(borderWidth) / 2
                val end = (y.toRawBits().toLong() and 0xffffffffL) or
                    (width.toRawBits().toLong() shl 32)
                d_2.t(scope, borderColor, start, end, strokeWidth, 0, 496)
            }
            else -> {
                // Rounded background over the whole area, corner radius taken from the width.
                val radius = scope.a0(borderWidth)
                // The same bits in both halves give equal x and y radii, so the corners are
                // circular.
                val cornerRadius = (radius.toRawBits().toLong() shl 32) or
                    (radius.toRawBits().toLong() and 0xffffffffL)
                d_2.n0(scope, borderColor, 0L, 0L, cornerRadius, null, 246)
            }
        }
        return c50.f0_2.a
    }
}
