/*
 * Reads from state whether the lifecycle callbacks are registered.
 */
package com.quatato.android.infrastructure.initialization

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector

val selectIsLifecycleCallbacksRegistered = Selector<QuatatoState, Boolean> {
    // A null state yields false, as does a false flag.
    it?.isLifeCycleCallbacksRegistered == true
}

fun getIsLifecycleCallbacksRegistered(quatatoState: QuatatoState): Boolean =
    selectIsLifecycleCallbacksRegistered(quatatoState)
