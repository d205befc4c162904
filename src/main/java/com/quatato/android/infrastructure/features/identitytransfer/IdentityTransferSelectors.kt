/*
 * Reads the identity transfer configuration out of QuatatoState and gives it to callers in two
 * forms: the disabled flag alone, derived from the root selector, and a public
 * OneIdentityTransferConfiguration rebuilt from the internal one. Both give null when no
 * configuration is stored.
 */
@file:JvmName("IdentityTransferSelectors")

package com.quatato.android.infrastructure.features.identitytransfer

import com.quatato.android.domain.features.identitytransfer.IdentityTransferConfiguration
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.One
import com.quatato.mobile.identitytransfer.OneIdentityTransferConfiguration
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

/**
 * Tolerates a null state and yields null in that case.
 */
private val root: Selector<QuatatoState, IdentityTransferConfiguration?> =
    Selector { state -> state?.identityTransferConfiguration }

internal val selectIsIdentityTransferDisabled: Selector<QuatatoState, Boolean?> =
    createUnsafeSelector(root) { identityTransferConfiguration ->
        identityTransferConfiguration?.isIdentityTransferDisabled
    }

internal fun getCurrentIdentityTransferConfiguration(state: QuatatoState): OneIdentityTransferConfiguration? {
    // Only the disabled flag is copied into the public configuration, and a missing internal
    // configuration gives null rather than defaults.
    return root(state)?.let { internalConfig ->
        One.oneIdentityTransferConfiguration {
            setDisableIdentityTransfer(internalConfig.isIdentityTransferDisabled)
        }
    }
}

internal fun getIsIdentityTransferDisabled(state: QuatatoState): Boolean? {
    return selectIsIdentityTransferDisabled(state)
}
