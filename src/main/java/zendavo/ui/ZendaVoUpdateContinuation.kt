/*
 * These functions disable or enable a ZendaVo through different stores but handle the outcome the
 * same way. On success they close the screen and reload the charging cards through retryWith; on
 * failure they post an auth error event.
 */
package zendavo.ui

import charging.card.ZendaVo
import app.zendavo.DisableZendaVoParams
import app.zendavo.EnableZendaVoParams
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel
import app.auth.errors.AuthErrorResult

internal suspend fun ZendaVoAndAutoChargeViewModel.disableZendaVo(zendaVo: ZendaVo) {
    paymentStore.runCatchingSuspend(DisableZendaVoParams(zendaVo))
        .onSuccess {
            postEvent(ScreenClosed())
            // Reloads the charging cards so that the list shows the change just made.
            retryWith(loadChargingCards = true)
        }
        .onFailure { postEvent(ShowAuthError((it as? AuthErrorResult)?.authError)) }
}

internal suspend fun ZendaVoAndAutoChargeViewModel.enableZendaVo(zendaVo: ZendaVo) {
    // Unlike disabling, which goes through paymentStore, enabling goes through cardSettingsStore.
    cardSettingsStore.runCatchingSuspend(EnableZendaVoParams(zendaVo))
        .onSuccess {
            postEvent(ScreenClosed())
            retryWith(loadChargingCards = true)
        }
        .onFailure { postEvent(ShowAuthError((it as? AuthErrorResult)?.authError)) }
}
