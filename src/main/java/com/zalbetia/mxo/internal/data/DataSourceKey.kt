package com.zalbetia.mxo.internal.data

/**
 * A key that selects records in a [ReadableDataSource].
 */
interface DataSourceKey
