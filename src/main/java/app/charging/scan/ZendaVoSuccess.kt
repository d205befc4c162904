package app.charging.scan

/**
 * Carries only the scanned code, since card codes never go through a station lookup.
 */
data class ZendaVoSuccess(val qrCode: String) : ChargingScanResult
