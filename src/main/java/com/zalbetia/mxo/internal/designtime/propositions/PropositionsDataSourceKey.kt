/*
 * Keys a propositions lookup by workspace id, so equal ids give equal keys.
 */
package com.zalbetia.mxo.internal.designtime.propositions

import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value

internal data class PropositionsDataSourceKey(val workspaceId: Value?) : DataSourceKey
