/*
 * Scanner action that carries a card code, sent by sendCard without any repository lookup.
 */
package app.charging.scan

import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerAction

data class ZendaVoSuccess(val qrCode: String) : QRScannerAction
