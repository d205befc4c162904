package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.data.DataSourceKey

/**
 * The one key of the app install time: the time is stored once per app.
 */
internal object AppInstallTimeDatasourceKey : DataSourceKey
