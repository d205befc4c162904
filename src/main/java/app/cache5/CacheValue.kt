/*
 * Pairs a Bitmap with a string extras map as a cached value, and compares and hashes both fields
 * by value.
 */
package app.cache5

import android.graphics.Bitmap

class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheValue) {
            return bitmap == other.bitmap && extras == other.extras
        }
        return false
    }

    /**
     * Covers the same fields as equals, so values that are equal also land in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
