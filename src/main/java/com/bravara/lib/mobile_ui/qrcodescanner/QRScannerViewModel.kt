package com.bravara.lib.mobile_ui.qrcodescanner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.charging.query.ChargingPointQuery
import app.qrscanner.QRScannerRoute
import app.util2.getRoute
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

internal class QRScannerViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: ChargingPointQuery
) : ViewModel() {
    /**
     * The initial state comes from the route in SavedStateHandle, so it survives process
     * recreation.
     */
    private val mutableState = MutableStateFlow(savedStateHandle.getRoute<QRScannerRoute>().chargingProductType)
    val state = mutableState.asStateFlow()

    /**
     * This is an unbuffered channel, and each event reaches only one collector.
     */
    private val eventChannel = Channel<QRScannerAction>()

    val events = eventChannel.receiveAsFlow()

    init {
        savedStateHandle.getRoute<QRScannerRoute>().chargingProductType
    }
}
