/*
 * Actions consumed by optOutReducer: UpdateOptOut applies a configuration, while PersistOptOut and
 * FetchOptOut mark work in progress and have success and failure counterparts. Failures carry a
 * system code and a throwable, which is optional only for persist.
 */
package com.quatato.android.infrastructure.features.optout

import com.quatato.android.domain.features.optout.OptOutConfiguration
import com.quatato.sdk.logging.SystemCode

internal sealed class OptOutAction {
    data class UpdateOptOut(val optOutConfiguration: OptOutConfiguration) : OptOutAction()

    object PersistOptOut : OptOutAction()
    object PersistOptOutSuccess : OptOutAction()
    data class PersistOptOutFailure(val systemCode: SystemCode, val throwable: Throwable? = null) : OptOutAction()

    object FetchOptOut : OptOutAction()
    data class FetchOptOutSuccess(val optOut: Boolean, val optOutCityCountryDetection: Boolean) : OptOutAction()
    data class FetchOptOutFailure(val systemCode: SystemCode, val throwable: Throwable) : OptOutAction()
}
