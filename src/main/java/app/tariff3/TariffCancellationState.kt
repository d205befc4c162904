package app.tariff3

/**
 * State of the tariff cancellation dialog in the tariff details: the confirmation, or the
 * rejection of the cancellation that offers the withdrawal instead.
 */
sealed class TariffCancellationState

/** The cancellation was rejected; the withdrawal is offered instead. */
object ConfirmationRejection : TariffCancellationState()
