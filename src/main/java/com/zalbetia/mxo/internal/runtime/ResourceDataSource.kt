package com.zalbetia.mxo.internal.runtime

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import java.io.InputStream

/**
 * Retrieves resources, such as optimization assets, by their [ResourceKey].
 */
internal interface ResourceDataSource {
    suspend fun retrieve(key: ResourceKey): MXOResult<InputStream?, MXOException>

    suspend fun retrieveAll(key: ResourceKey): MXOResult<List<InputStream>, MXOException>
}
