package app.tariff3

/** An amount is outstanding: the screen shows the payment reminder the view model holds. */
object ShowPaymentReminder : TariffStateItem

/** Nothing is outstanding: the screen goes on to the availability of the tariff. */
object Availability : TariffStateItem

/** The shown tariff is already booked: the screen shows the booked dialog. */
object TariffBookedEvent : TariffStateItem

/** The tariff ordered from the screen was booked: the screen shows the success message. */
object TariffChangedEvent : TariffStateItem

/** The pager moved to another tariff: its name. */
data class TariffPageChangedEvent(val tariffName: String) : TariffStateItem
