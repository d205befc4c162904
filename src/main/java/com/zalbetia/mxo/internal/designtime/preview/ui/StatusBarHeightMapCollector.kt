/*
 * Maps each state to the phone configuration's status bar height with
 * selectPhoneConfigurationStatusBarHeight and forwards it, emitting once per state even if the
 * height is unchanged.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.phoneconfiguration.selectPhoneConfigurationStatusBarHeight
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

class StatusBarHeightMapCollector(
    private val unsafeFlow: FlowCollector<Int>,
) : FlowCollector<QuatatoState> {
    override suspend fun emit(value: QuatatoState) =
        unsafeFlow.emit(
            selectPhoneConfigurationStatusBarHeight(value)
        )
}
