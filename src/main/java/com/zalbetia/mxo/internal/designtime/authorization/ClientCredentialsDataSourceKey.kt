/*
 * Key for one stored credential entry by site key and host; either part may be null, and each
 * data-source method handles that differently.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.data.DataSourceKey

internal data class ClientCredentialsDataSourceKey(
    val siteKey: SiteKey?,
    val thinstance: Thinstance?
) : DataSourceKey
