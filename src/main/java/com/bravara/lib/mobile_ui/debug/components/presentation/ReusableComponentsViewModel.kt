package com.bravara.lib.mobile_ui.debug.components.presentation

import androidx.lifecycle.ViewModel
import hinter.HinterEventQueue
import kotlinx.coroutines.flow.MutableStateFlow
import state.AppStateHolder

class ReusableComponentsViewModel(
    globalState: AppStateHolder,
    hinterEventQueue: HinterEventQueue
) : ViewModel() {

    /**
     * The two flags start opposite: the first state shown, the second hidden.
     */
    val isFirstStateVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val isSecondStateVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
