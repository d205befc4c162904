/*
 * Exposes one mutable property as a reflective property reference. get and set forward to the
 * receiver, and kind picks MutableValueHolder.value for 0 or ChargingLocationRepository.batchSize
 * for any other value.
 */
package app.charge.ui

import app.sellator.ChargingLocationRepository
import app.coroutines2.MutableValueHolder
import kotlin.jvm.internal.MutablePropertyReference0Impl

class PropertyReference(
    arity: Int,
    val kind: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : MutablePropertyReference0Impl(receiver, owner, name, signature, arity) {
    override fun get(): Any? {
        return when (kind) {
            0 -> (getReceiver() as MutableValueHolder).value
            else -> (getReceiver() as ChargingLocationRepository).batchSize
        }
    }

    /**
     * For kinds other than 0 the value must be a Number; toInt truncates it, so 2.7 stores 2.
     */
    override fun set(value: Any?) {
        when (kind) {
            0 -> (getReceiver() as MutableValueHolder).value = value
            else -> (getReceiver() as ChargingLocationRepository).batchSize = (value as Number).toInt()
        }
    }
}
