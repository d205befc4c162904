/*
 * Key for release data sources: the workspace to query and whether launchpad releases are
 * included, which defaults to true.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value

internal data class ReleaseDataSourceKey(
    val workspaceId: Value?,
    val includeLaunchpad: Boolean = true
) : DataSourceKey
