/*
 * Pairs a site key and thinstance as the lookup key for stored remember-me state; either may be
 * null.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.data.DataSourceKey

internal data class RememberMeDataSourceKey(
    val siteKey: SiteKey?,
    val thinstance: Thinstance?,
) : DataSourceKey
