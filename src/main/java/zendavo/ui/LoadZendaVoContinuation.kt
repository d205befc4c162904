/*
 * These extension functions run suspend loads on ZendaVoAndAutoChargeViewModel and turn each
 * outcome into an event posted to it. They must therefore be called from a coroutine.
 */
package zendavo.ui

import app.checkout.HasOutstandingAmount
import checkout.NoOutstandingAmount
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel
import app.auth.errors.AuthErrorResult
import results.valueOrNull

internal suspend fun ZendaVoAndAutoChargeViewModel.loadProfileOverlay() {
    // A failed request yields no status and falls through to the dismiss branch.
    when (val status = profileSettings.runCatchingSuspend(Unit).valueOrNull()) {
        is HasOutstandingAmount -> postEvent(ShowB2CHasOutstandingAmountBottomSheet(status.paymentReminder))
        is NoOutstandingAmount -> postEvent(NoOp)
        else -> postEvent(DismissDialog())
    }
}

internal suspend fun ZendaVoAndAutoChargeViewModel.loadAutoChargeState() {
    // Any failure posts ShowAuthError; a failure that is not an AuthErrorResult posts it with a
    // null authError.
    autoChargeRepository.runCatchingSuspend(Unit)
        .onSuccess { startAutoCharge(null) }
        .onFailure { postEvent(ShowAuthError((it as? AuthErrorResult)?.authError)) }
}
