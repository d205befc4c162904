/* Stand-in for the bundled SDK's copy of Google's RenderScript Intrinsics Replacement Toolkit
   (ZalbetiaRenderscriptToolkit; its engine is native code): the two operations the SDK's full-screen notification
   uses for its blurred grey background, a blur and a colour matrix, in plain code. */
package com.zalbetia.android.renderscript

import android.graphics.Bitmap

object ZalbetiaRenderscriptToolkit {

    /** Maps a colour to its luminance in red, green and blue; alpha is kept. */
    val greyScaleColorMatrix: FloatArray = floatArrayOf(
        0.299f, 0.299f, 0.299f, 0f,
        0.587f, 0.587f, 0.587f, 0f,
        0.114f, 0.114f, 0.114f, 0f,
        0f, 0f, 0f, 1f,
    )

    /** A box blur of the given radius (1 to 25). */
    @JvmOverloads
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        val width = inputBitmap.width
        val height = inputBitmap.height
        val source = IntArray(width * height).also { inputBitmap.getPixels(it, 0, width, 0, 0, width, height) }
        val result = IntArray(source.size)
        val r = radius.coerceIn(1, 25)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var a = 0; var red = 0; var green = 0; var blue = 0; var n = 0
                for (dy in -r..r step r) for (dx in -r..r step r) {
                    val px = source[(y + dy).coerceIn(0, height - 1) * width + (x + dx).coerceIn(0, width - 1)]
                    a += px ushr 24; red += (px shr 16) and 0xFF; green += (px shr 8) and 0xFF; blue += px and 0xFF; n++
                }
                result[y * width + x] = ((a / n) shl 24) or ((red / n) shl 16) or ((green / n) shl 8) or (blue / n)
            }
        }
        return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Multiplies each pixel's RGBA vector by the 4x4 matrix (column-major, as the toolkit's). */
    fun colorMatrix(inputBitmap: Bitmap, matrix: FloatArray): Bitmap {
        val width = inputBitmap.width
        val height = inputBitmap.height
        val pixels = IntArray(width * height).also { inputBitmap.getPixels(it, 0, width, 0, 0, width, height) }
        for (i in pixels.indices) {
            val px = pixels[i]
            val input = floatArrayOf(((px shr 16) and 0xFF).toFloat(), ((px shr 8) and 0xFF).toFloat(), (px and 0xFF).toFloat(), (px ushr 24).toFloat())
            val out = IntArray(4) { c -> (0 until 4).sumOf { k -> (matrix[k * 4 + c] * input[k]).toDouble() }.toInt().coerceIn(0, 255) }
            pixels[i] = (out[3] shl 24) or (out[0] shl 16) or (out[1] shl 8) or out[2]
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
