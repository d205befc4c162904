/*
 * Groups four optional values (workspace, interaction host site key, interaction configuration and
 * touch point) into one DataSourceKey.
 */
package com.zalbetia.mxo.internal.designtime.interactions

import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value

class InteractionConfigurationDataSourceKey(
    val workspaceId: Value? = null,
    val interactionHostSiteKey: Value? = null,
    val interactionConfigurationId: Value? = null,
    val touchPointId: Value? = null
) : DataSourceKey
