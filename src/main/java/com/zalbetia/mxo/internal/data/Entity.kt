package com.zalbetia.mxo.internal.data

/**
 * A record of a data source, identified by its [id].
 */
interface Entity {
    val id: Value?
}
