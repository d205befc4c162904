/*
 * Messages for the opt-out flow. A fetch and a persist each have start, success and failure
 * actions, and OptOutUpdate carries a new configuration. Fetch failures always carry a throwable,
 * while persist failures may have none.
 */
package com.zalbetia.mxo.internal.optout

import com.zalbetia.mxo.internal.logging.SystemCode

internal sealed class OptOutAction {
    object OptOutFetch : OptOutAction()
    data class OptOutFetchSuccess(
        val optOut: Boolean,
        val optOutCityCountryDetection: Boolean
    ) : OptOutAction()

    data class OptOutFetchFailure(
        val systemCode: SystemCode,
        val throwable: Throwable
    ) : OptOutAction()

    object OptOutPersist : OptOutAction()
    object OptOutPersistSuccess : OptOutAction()
    data class OptOutPersistFailure(
        val systemCode: SystemCode,
        val throwable: Throwable? = null
    ) : OptOutAction()

    data class OptOutUpdate(
        val optOutConfiguration: OptOutConfiguration
    ) : OptOutAction()
}
