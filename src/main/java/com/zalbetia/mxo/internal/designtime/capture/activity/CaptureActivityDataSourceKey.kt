package com.zalbetia.mxo.internal.designtime.capture.activity

import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value

/**
 * A [DataSourceKey] representation of the key [CaptureActivityConfiguration] objects are
 * persisted by.
 *
 * @property workspaceId The value of the identifier for the workspace associated with the capture
 * activity configurations represented by this key.
 * @property captureActivityId The value of the capture activity identifier.
 */
public data class CaptureActivityDataSourceKey(
    val workspaceId: Value? = null,
    val captureActivityId: Value? = null
) : DataSourceKey
