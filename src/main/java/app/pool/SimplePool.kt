/*
 * Fixed-capacity last-in-first-out pool backed by an array, with no locking of its own. Slots 0
 * until size hold the stored objects; acquire takes the top one, release stores one and refuses it
 * when full or already present by identity.
 */
package app.pool

import androidx.core.util.Pools.Pool
import recycling.Recyclable

open class SimplePool : Pool<Any>{
    val pool: Array<Any?>
    var size = 0

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls<Any>(maxPoolSize)
    }

    constructor() {
        // Default capacity is 256 slots.
        pool = arrayOfNulls<Any>(256)
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex] as Any
            // Clears the slot so the pool keeps no reference to the object it hands out.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: Any): Boolean {
        // Checks by identity, costing one comparison per stored object.
        for(index in 0 until size) {
            if(this.pool[index] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // When the pool is full, the instance is not stored.
        return false
    }

    /**
     * Unlike release, skips the identity scan and returns nothing; when full, the instance is not
     * stored.
     */
    open fun recycle(instance: Recyclable) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }
}
