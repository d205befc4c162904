/*
 * Key for a touchpoint data source; every field defaults to null, and data-class equality makes
 * two keys equal only when all five fields match.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value
import java.net.URI

data class TouchpointDatasourceKey(
    val name: Name? = null,
    val channel: TouchpointChannel? = null,
    val uri: URI? = null,
    val workspaceId: Value? = null,
    val touchpointId: Value? = null
) : DataSourceKey
