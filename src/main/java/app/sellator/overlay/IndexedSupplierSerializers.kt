// ObjectSerializer is the PublishedApi serializer that the serialization plugin builds for objects.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sellator.overlay

import app.chargingstations.model.ChargingStationImagePerspective
import autocharge.SerializableCompanion
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The cases of the R8-merged supplier (app/sellator/overlay/IndexedSupplier.java) that the running
 * app builds: the lazily created serializers of SerializableCompanion (14) and of
 * ChargingStationImagePerspective (23). [kind] selects which one runs.
 */
class IndexedSupplier(@JvmField val kind: Int) : () -> Any? {
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            14 -> {
                // The first argument is the serial name written into the descriptor, so renaming
                // it changes how values are encoded and decoded.
                ObjectSerializer("dp.a", SerializableCompanion.INSTANCE, arrayOf())
            }
            23 -> ChargingStationImagePerspective.newSerializer()
            else -> throw IllegalArgumentException("IndexedSupplier: kind $kind isn't built")
        }
    }
}
