package com.zalbetia.mxo.internal.designtime.workspace

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.data.DataSourceKey

/**
 * [DataSourceKey] identifying a [Workspace].
 *
 * @property siteKey [SiteKey] the [Workspace] belongs to.
 */
data class WorkspaceKey(val siteKey: SiteKey? = null) : DataSourceKey
