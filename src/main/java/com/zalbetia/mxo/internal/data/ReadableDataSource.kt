package com.zalbetia.mxo.internal.data

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult

/**
 * Generic interface to retrieve data from a data store.
 *
 * All implementers are required to protect against possible data corruption (ex: SQL injection.)
 *
 * @generic R: the resultant type
 * @generic K: the data key type
 */
interface ReadableDataSource<R, in K : DataSourceKey> {

    /**
     * Retrieves an item from the data source.
     *
     * @return the result.
     */
    suspend fun retrieve(key: K): MXOResult<R, MXOException>

    /**
     * Retrieves all matching [R] records from the data source.
     *
     * @return the records.
     */
    suspend fun retrieveAll(key: K? = null): MXOResult<List<R>, MXOException>
}
