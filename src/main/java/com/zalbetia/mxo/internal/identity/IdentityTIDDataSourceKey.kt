package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.data.DataSourceKey

/** The tid is kept per host and site key. */
internal data class IdentityTIDDataSourceKey(val thinstance: Thinstance?, val siteKey: SiteKey?) : DataSourceKey
