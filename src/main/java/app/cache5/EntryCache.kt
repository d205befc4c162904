/*
 * A size-bounded cache with two modes, chosen by which constructor is used. In kind 0 it holds
 * CacheKey to CacheEntry pairs, weighs each by its byteSize, and forwards every removed entry to
 * the bridge's primary object. In kind 1 it fills misses from a StateHolder's store and closes
 * each statement as it leaves. Every override branches on kind and casts source to match, so the
 * two fields must stay consistent.
 */
package app.cache5

import androidx.car.app.v_2
import cache.SizeBoundedCache
import app.camera.bridge.CameraBridge
import database.SQLiteStatement
import holder.StateHolder

// kind 0 caches CacheKey -> CacheEntry, kind 1 caches statements by String key.
class EntryCache : SizeBoundedCache<Any, Any?> {

    @JvmField
    val kind: Int
    @JvmField
    val source: Any


    constructor(maxSize: Int, bridge: CameraBridge) : super(maxSize) {
        kind = 0
        source = bridge
    }

    /**
     * Statement mode fixes the capacity at 25 and keeps the base sizeOf.
     */
    constructor(service: StateHolder) : super(25) {
        kind = 1
        source = service
    }

    override fun create(key: Any): Any? {
        return when (kind) {
            // In statement mode a cache miss is filled from the store; kind 0 falls back to the
            // base create.
            1 -> (source as StateHolder).store.lookup(key as String)
            else -> super.create(key)
        }
    }

    override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                key as CacheKey
                // Forwards the removed entry's key, bitmap, extras and byte size, whether the
                // entry was evicted or replaced.
                val old = oldValue as CacheEntry
                newValue as CacheEntry?
                ((source as CameraBridge).primary as v_2).p(
                    key,
                    old.bitmap,
                    old.extras,
                    old.byteSize
                )
            }
            else -> {
                key as String
                // Closes the statement on every removal, including replacement by a put, so a
                // caller must not keep using a statement once it leaves the cache.
                val old = oldValue as SQLiteStatement
                newValue as SQLiteStatement?
                old.close()
                super.entryRemoved(evicted, key, old, newValue)
            }
        }
    }

    override fun sizeOf(key: Any, value: Any?): Int {
        return when (kind) {
            // Uses byteSize as the weight, which makes maxSize a byte budget in this mode; a
            // 4096-byte entry uses 4096 of it.
            0 -> {
                key as CacheKey
                (value as CacheEntry).byteSize
            }
            else -> super.sizeOf(key, value)
        }
    }
}
