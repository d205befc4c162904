/*
 * Lookup key naming a customer attribute within a workspace; both parts are optional and default
 * to null.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata

import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value

data class CustomerAttributeDataSourceKey(

    val workspaceId: Value? = null,

    val customerAttributeId: Value? = null

) : DataSourceKey
