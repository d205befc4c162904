/*
 * A data-source lookup key made from a workspace id and a capture attribute id.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute

import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value

/**
 * Both ids default to null, so either one can be left out.
 */
data class CaptureAttributeDataSourceKey(
    val workspaceId: Value? = null,
    val captureAttributeId: Value? = null,
) : DataSourceKey
