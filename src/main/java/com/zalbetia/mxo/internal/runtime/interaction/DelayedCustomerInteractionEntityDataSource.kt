package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.data.WritableDataSource

/** The offline queue: interactions kept while they could not be sent. */
internal interface DelayedCustomerInteractionEntityDataSource :
    WritableDataSource<DelayedCustomerInteractionEntity?, DelayedCustomerInteractionEntityDataSourceKey> {

    /** Fills the site key, host and touchpoint into entries stored before the SDK was configured. */
    suspend fun updatePlaceHolders(key: SiteKey?, thinstance: Thinstance?, touchpoint: Touchpoint?): MXOResult<Int, MXOException>
}
