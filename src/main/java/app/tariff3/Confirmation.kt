/*
 * Wraps a cancellation confirmation UI state as one TariffCancellationState variant.
 */
package app.tariff3

data class Confirmation(
    val uiState: TariffCancellationConfirmationUiState
): TariffCancellationState()
