package app.charging.scan

import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerAction

/**
 * The scanned code was not accepted: the station lookup failed, or the card number has the wrong length.
 */
data object ScanFailed : QRScannerAction

/**
 * The message about the last scan was closed: scanning may go on.
 */
data object ScanDismissed : QRScannerAction

/**
 * A scanned code was set aside without an outcome.
 */
data object ScanReset : QRScannerAction
