/*
 * Wraps a URI as an inline value class, encoding it through URISerializer rather than a built-in
 * serializer.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import com.zalbetia.mxo.internal.serialization.URISerializer
import kotlinx.serialization.Serializable
import java.net.URI

@Serializable
@JvmInline
value class InteractionObject(@Serializable(with = URISerializer::class) val value: URI)
