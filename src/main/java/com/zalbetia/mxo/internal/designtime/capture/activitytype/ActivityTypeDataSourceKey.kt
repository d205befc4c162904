package com.zalbetia.mxo.internal.designtime.capture.activitytype

import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value

/**
 * Represents a key to find an instance of [ActivityType] in a data source.
 *
 * @property workspaceId The parent workspace ID.
 * @property activityTypeId The [ActivityType] ID.
 */
data class ActivityTypeDataSourceKey(
    val workspaceId: Value? = null,
    val activityTypeId: Value? = null
) : DataSourceKey
