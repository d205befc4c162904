@file:JvmName("IdentitySelectors")

package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * Selects the [IdentityState] from the [QuatatoState].
 */
private val identityStateRoot = Selector<QuatatoState, IdentityState?> { it?.identityState }

/**
 * Selects the raw TID value, or an empty string when none is set.
 */
internal val selectIdentityTidRaw: Selector<QuatatoState, String> = identityStateRoot.createSafeSelector(
    selector = { it?.tid?.value.orEmpty() },
)

/**
 * Selects whether the TID is currently being loaded.
 */
internal val selectIdentityTidIsLoading: Selector<QuatatoState, Boolean> = identityStateRoot.createSafeSelector(
    selector = { identityState ->
        identityState?.isLoadingTid ?: false
    },
)

/**
 * Selects the current [TID], if any.
 */
internal val selectIdentityTid: Selector<QuatatoState, TID?> = identityStateRoot.createUnsafeSelector(
    selector = { identityState ->
        identityState?.tid
    },
)
