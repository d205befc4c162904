/*
 * Holds the loading records; the reducer stores null rather than an empty set.
 */
package com.zalbetia.mxo.internal.designtime.ui.loading

import com.zalbetia.mxo.internal.KeepName

@KeepName
internal data class LoadingState(val loadingRecords: Set<String>? = null)
