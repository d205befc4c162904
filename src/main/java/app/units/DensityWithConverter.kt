/*
 * Implements c_2 from a density, a font scale and the converter a_2. n packs converter.a(f)
 * together with the constant 4294967296L into a Long, and v checks that constant against the Long
 * before converting back.
 */
package app.units

import app.storage.BuilderUtils
import app.ui.chargingstation.packLongAndFloatBits
import app.units.c_2
import app.units.o_2
import app.units.p_2
import r5.a_2

class DensityWithConverter(
    val density: Float,
    val fontScale: Float,
    val converter: a_2
) : c_2 {
    override fun a(): Float = density

    override fun Y(): Float = fontScale

    override fun n(f: Float) = packLongAndFloatBits(4294967296L, converter.a(f))

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }

    override fun v(l: Long): Float {
        // Throws IllegalStateException with this message when the check on l fails.
        check(p_2.a(o_2.b(l), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.b(o_2.c(l))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        return converter == other.converter
    }
    override fun hashCode(): Int {
        val i = density.hashCode() * 31
        val c = BuilderUtils.hashFloat(fontScale, i, 31)
        return converter.hashCode() + c
    }
}
