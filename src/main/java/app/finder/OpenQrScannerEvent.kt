package app.finder

/**
 * Asks the finder to open the QR code scanner.
 */
object OpenQrScannerEvent : FinderEvent()
