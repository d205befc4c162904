/*
 * Holds two visibility flags for the reusable-components debug screen: the first starts visible
 * and the second hidden. The constructor arguments are not stored.
 */
package com.bravara.lib.mobile_ui.debug.components.presentation

import androidx.lifecycle.ViewModel
import app.coroutines4.NoticeEvents
import app.flow4.ColorSkinUseCases
import kotlinx.coroutines.flow.MutableStateFlow

class ReusableComponentsViewModel(
    globalState: ColorSkinUseCases,
    hinterEventQueue: NoticeEvents
) : ViewModel() {

    val isFirstStateVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val isSecondStateVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
