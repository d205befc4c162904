/*
 * Reads identity values from QuatatoState through a nullable root selector. A missing state or tid
 * maps to "", and a missing loading flag maps to false.
 */
@file:JvmName("IdentitySelectors")

package com.quatato.android.infrastructure.features.identity

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector

private val root: Selector<QuatatoState, IdentityState?> = Selector { state ->
    state?.identityState
}

val selectTid = root.createSafeSelector { state: IdentityState? -> state?.tid ?: "" }

val selectIsLoadingTid = root.createSafeSelector { state: IdentityState? -> state?.isLoadingTid ?: false }
