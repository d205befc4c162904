/*
 * Computes a corner radius, a top-left point and a size, packs each as two floats in one Long, and
 * passes them with the colour to d_2.n0. The size is drawScope.d() enlarged around its edges by
 * the offset and radius values passed through a0. The top-left is shifted negatively by the same
 * offset, so the drawn area extends past the original bounds.
 */
package app.map.overlay

import b4.d_2

class ShadowDrawBehind(val strokeWidth: Float, val offset: Float, val radius: Float, val color: Long) :
    Function1<d_2, Unit> {

    override fun invoke(drawScope: d_2) {
        // Both corner values use strokeWidth, so the x and y radii are equal.
        val cornerX = drawScope.a0(strokeWidth)
        val cornerY = drawScope.a0(strokeWidth)
        // Two floats packed into one long: first value in the high 32 bits, second in the low 32 bits
        val cornerRadius = (cornerX.toRawBits().toLong() shl 32) or (cornerY.toRawBits().toLong() and 0xffffffffL)
        // Both coordinates are the negated a0(offset), moving the origin up and left by the same
        // amount.
        val left = -drawScope.a0(offset)
        val top = -drawScope.a0(offset)
        val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
        // d() is unpacked with the same layout: the high 32 bits hold the width and the low 32
        // bits hold the height.
        val width = Float.fromBits((drawScope.d() shr 32).toInt())
        val horizontalExtra = drawScope.a0(offset)
        val height = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
        // The height grows by twice a0(radius) and the width by twice a0(offset); e.g. a 100×50
        // size with a0 giving 4 for offset and 6 for radius becomes 108×62.
        val newHeight = drawScope.a0(radius) * 2 + height
        val newWidth = horizontalExtra * 2 + width
        val size = (newWidth.toRawBits().toLong() shl 32) or (newHeight.toRawBits().toLong() and 0xffffffffL)
        d_2.n0(drawScope, color, topLeft, size, cornerRadius, null, 240)
    }
}
