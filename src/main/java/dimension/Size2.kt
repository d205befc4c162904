/*
 * Width and height pair of coil dimensions; ZERO leaves both Undefined.
 */
package dimension

import coil.size.Dimension

data class Size2(val width: Dimension, val height: Dimension) {

    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        val ZERO = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
