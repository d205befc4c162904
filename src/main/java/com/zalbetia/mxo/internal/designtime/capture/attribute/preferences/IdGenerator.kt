package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences

import java.util.concurrent.atomic.AtomicLong

/**
 * Hands out ids that are unique within the process, one per preference entry built.
 */
internal object IdGenerator {
    private val lastId = AtomicLong()

    fun nextId(): Long = lastId.incrementAndGet()
}
