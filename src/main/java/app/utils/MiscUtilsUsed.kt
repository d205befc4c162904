package app.utils

import android.os.Bundle

/**
 * The helpers of the R8-merged MiscUtils (MiscUtils.kt) that the running code calls: the string
 * builders of generated toString methods and the one-entry analytics bundle. Static for the Java
 * callers.
 */
object MiscUtils {
    @JvmStatic
    fun appendFour(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a).append(b).append(c).append(d)
    }

    @JvmStatic
    fun appendBooleanPair(builder: StringBuilder, left: Boolean, separator: String, right: Boolean, suffix: String) {
        builder.append(left).append(separator).append(right).append(suffix)
    }

    @JvmStatic
    fun singleStringBundle(key: String, value: String): Bundle {
        return Bundle().apply { putString(key, value) }
    }

    /**
     * prefix, then first, separator, second and suffix: buildIndexed(1, 2, "a", "b", "c") gives "a1b2c".
     */
    @JvmStatic
    fun buildIndexed(first: Int, second: Int, prefix: String, separator: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)

    @JvmStatic
    fun buildFour(a: String, b: String, c: String, d: String, e: String): StringBuilder = StringBuilder(a).append(b)
        .append(c).append(d).append(e)

    /**
     * One step of a generated hashCode: (hash + term's hash, 0 for null) * multiplier.
     */
    @JvmStatic
    fun combineHash(hash: Int, multiplier: Int, term: String?): Int = (hash + (term?.hashCode() ?: 0)) * multiplier
}
