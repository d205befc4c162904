/*
 * Identifies a cached item by a string key plus a string-to-string extras map. Equality and
 * hashing compare these by value, so two keys built from equal parts find the same cache slot. The
 * Parcel form writes the key, then the extras count, then each pair in the map's iteration order.
 */
package app.cache5

import android.os.Parcel
import android.os.Parcelable
import collections.EmptyCollection

class CacheKey(val key: String, val extras: Map<String, String>) : Parcelable {
    /**
     * Keys built this way use EmptyCollection as their extras, so equality with a two-argument key
     * rests on Map equality against that value.
     */
    constructor(key: String): this(key, EmptyCollection)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheKey) {
            return key == other.key && extras == other.extras
        }
        return false
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Hashes the same two fields that equals compares, so equal keys always hash equally; a
        // key hash h and an extras hash e combine to 31*h + e.
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    override fun writeToParcel(target: Parcel, flags: Int) {
        // A reader must consume the fields in this exact order: the key string, the size, then
        // that many key/value string pairs.
        val extras: Map<String, String> = this.extras
        target.writeString(key)
        target.writeInt(extras.size)
        for ((key, value) in extras) {
            target.writeString(key)
            target.writeString(value)
        }
    }

    companion object {
        @JvmField @Deprecated("")
        val CREATOR: Parcelable.Creator<CacheKey> = androidx.car.app.serialization.a_2(25)
    }
}
