/*
 * An immutable snapshot of the map overlay's display values. bearing and paymentReminder may be
 * null, and limit holds a property reference, so each read returns the property's current value
 * and equality compares the reference.
 */
package app.sellator.overlay

import app.checkout.PaymentStatus
import app.profile.model.PaymentReminder
import app.route.ActivationState
import app.route.PowerTier

data class SellaTorOverlayState(
    val showBottomMapActionsButton: Boolean,
    val locationButtonState: ActivationState,
    val isFilterDotVisible: Boolean,
    val quickFilterState: PowerTier,
    val isHamburgerMenuDotVisible: Boolean,
    val bearing: Float?,
    val paymentMethodStatus: PaymentStatus,
    val paymentReminder: PaymentReminder?,
    val limit: kotlin.reflect.KMutableProperty0<Int>,
    val zoom: Float,
    val showNoInternetConnectionToast: Boolean,
)
