package com.bravara.lib.mobile_ui.qrcodescanner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.camera2.ChargingProductType
import app.charging.query.ChargingPointQuery
import app.charging.scan.CodeLookupCoroutine
import app.charging.scan.ScanEventCoroutine
import app.charging.scan.ScanFailed
import app.qrscanner.QRScannerRoute
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class QRScannerViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: ChargingPointQuery
) : ViewModel() {
    /**
     * The initial state comes from the route in SavedStateHandle, so it survives process
     * recreation.
     */
    val mutableState = MutableStateFlow(savedStateHandle.toRoute<QRScannerRoute>().chargingProductType)
    val state = mutableState.asStateFlow()

    /**
     * This is an unbuffered channel, and each event reaches only one collector.
     */
    val eventChannel = Channel<QRScannerAction>()

    val events = eventChannel.receiveAsFlow()

    init {
        savedStateHandle.toRoute<QRScannerRoute>().chargingProductType
    }

    /**
     * A code read by the scanner. Card numbers must be 1 to 19 characters long; an empty or longer input reports an
     * invalid card instead of loading. Each call runs in its own coroutine on viewModelScope, so this returns before
     * any of them completes.
     */
    fun onQrCodeScanned(input: String) {
        when (mutableState.value) {
            ChargingProductType.CHARGING_CARD -> {
                if (input.length > 19 || input.length <= 0) {
                    viewModelScope.launch { onInvalidCardNumber() }
                } else {
                    viewModelScope.launch { loadZendaVo(input) }
                }
            }
            ChargingProductType.CHARGING_POINT -> {
                viewModelScope.launch { loadChargingPoint(input) }
            }
        }
    }

    suspend fun loadChargingPoint(code: String) = CodeLookupCoroutine(this).lookup(code)

    suspend fun loadZendaVo(code: String) = CodeLookupCoroutine(this).sendCard(code)

    suspend fun onInvalidCardNumber() = eventChannel.send(ScanFailed)

    /** The message about the last scan was closed; the screen scans again. */
    fun onScanMessageDismissed() {
        viewModelScope.launch { ScanEventCoroutine(this@QRScannerViewModel).dismiss() }
    }
}
