package app.pool

import recycling.Recyclable

/**
 * acquire, release and recycle share one lock, so their reads and writes of size never interleave.
 */
class SynchronizedPool : SimplePool {
    val lock = Any()

    constructor(maxPoolSize: Int) : super(maxPoolSize)

    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire(): Any? {
        synchronized(lock) { return super.acquire() }
    }

    override fun recycle(instance: Recyclable) {
        synchronized(lock) { super.recycle(instance) }
    }
}
