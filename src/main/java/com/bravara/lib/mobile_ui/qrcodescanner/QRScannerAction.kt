package com.bravara.lib.mobile_ui.qrcodescanner

/**
 * What the QR scanner's view model reports to its screen: the outcomes of a scanned code (app.charging.scan's
 * ChargingStationSuccess, ZendaVoSuccess, ScanFailed) and the dismissal or reset of a scan.
 */
interface QRScannerAction
