/*
 * Derives the loading record set from QuatatoState and, from that set, whether loading should
 * show. It is true only when at least one record exists.
 */
package com.zalbetia.mxo.internal.designtime.ui.loading

import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root = Selector<QuatatoState, LoadingState?> {
    it?.getLoadingState()
}

val selectLoadingRecords = createUnsafeSelector(root) {
    it?.loadingRecords
}

val loadingShow = createSafeSelector(selectLoadingRecords) {
    !it.isNullOrEmpty()
}
