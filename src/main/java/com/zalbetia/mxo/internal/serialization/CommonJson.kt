/*
 * Builds the shared Json format and derives copies of it with extra serializers. commonJsonFormat
 * registers this package's Throwable and Void serializers plus Value polymorphism.
 * addSerializersModule layers a caller's module over that setup, and the caller's entries win on
 * conflict.
 */
package com.zalbetia.mxo.internal.serialization

import com.zalbetia.mxo.internal.configuration.ReleaseData
import com.zalbetia.mxo.internal.data.Value
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic

/** Json instances cannot change, so the module is added to a copy, which is returned. */
internal fun Json.addSerializersModule(serializersModule: SerializersModule): Json = Json(this) {
    // overwriteWith, unlike plus, lets same-class entries in the given module replace existing
    // ones instead of failing.
    this.serializersModule = this.serializersModule overwriteWith serializersModule
}

/**
 * Each call builds a new, independent instance.
 */
internal fun commonJsonFormat(): Json {
    return Json {
        isLenient = true
        ignoreUnknownKeys = true
        explicitNulls = true
        encodeDefaults = true
        // A Value written polymorphically, such as a ReleaseId, carries its concrete serial name
        // under this key.
        classDiscriminator = "#sdkClass"
        serializersModule = serializersModule + SerializersModule {
            contextual(Throwable::class, ThrowableSerializer)
            contextual(Void::class, NothingSerializer)
            polymorphic(baseClass = Value::class) {
                subclass(ReleaseData.ReleaseId::class, ReleaseData.ReleaseId.serializer())
            }
        }
    }
}
