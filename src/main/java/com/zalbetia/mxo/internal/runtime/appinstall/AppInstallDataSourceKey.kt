/*
 * Pairs a thinstance and a site key to address stored app-install data; either may be null.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.data.DataSourceKey

internal data class AppInstallDataSourceKey(
    val thinstance: Thinstance?,
    val siteKey: SiteKey?
) : DataSourceKey
