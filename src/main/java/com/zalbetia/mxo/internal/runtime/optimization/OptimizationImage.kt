package com.zalbetia.mxo.internal.runtime.optimization

import com.zalbetia.mxo.internal.serialization.URISerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.net.URI

/**
 * @property url The location of the image, serialized as `image-url`.
 */
@Serializable
internal data class OptimizationImage constructor(
    @SerialName("image-url")
    @Serializable(with = URISerializer::class)
    val url: URI? = null,
)
