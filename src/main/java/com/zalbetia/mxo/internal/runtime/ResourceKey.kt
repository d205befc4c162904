package com.zalbetia.mxo.internal.runtime

import com.zalbetia.mxo.internal.data.DataSourceKey
import java.net.URI

/**
 * Key referencing a resource by its URI.
 *
 * @param uri The URI of the resource.
 */
internal data class ResourceKey(val uri: URI) : DataSourceKey
