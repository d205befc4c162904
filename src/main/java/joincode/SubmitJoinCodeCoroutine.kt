/*
 * Submits the join code held in state, picking a path by the code's last character. Codes ending
 * in "s" are redeemed through resourceSource, and all others go to the JoinCodeValidator behind
 * dataSource.service. Loading is switched on first, and each outcome on both paths switches it off
 * again while setting or clearing errorMessage. Successes are announced on events, and failures
 * become localized error strings.
 */
package joincode

import app.analytics.AnalyticsParam
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.analytics.TrackingUtils
import app.auth.errors.ErrorInfo
import app.ui.screens.getAuthErrorOrNull
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.ui.joincode.JoinCodeViewModel
import joincode2.JoinCodeError
import kotlinx.coroutines.flow.update
import tariff4.NavigationEventPopUp
import app.joincode.JoinCodeValidator
import voucher2.RedeemPartnerProgram

/**
 * Suspends because it emits to events and awaits the suspending redemption call.
 */
suspend fun JoinCodeViewModel.submitJoinCode() {
    mutableState.update {
        it.copy(isLoading = true)
    }

    val joinCode = state.value.joinCode

    // The check ignores case, so "ab12S" and "ab12s" both take the redemption path.
    val isSandboxCode = joinCode.endsWith("s", ignoreCase = true)
    when {
        isSandboxCode -> {
            // A null result emits nothing, but it still clears loading and the error.
            resourceSource.runCatchingSuspend(joinCode)
                .onSuccess { result -> val redeemPartnerProgram = result as RedeemPartnerProgram?
                    redeemPartnerProgram?.let {
                        (navigationEvent as? NavigationEventPopUp)?.let { dialogIntent ->
                            if (dialogIntent.isOnboarding) events.emit(SetJoinCodeDialogState)
                        }
                        // Runs after the optional onboarding dialog event, so collectors receive
                        // that event first.
                        TrackingUtils.setUserProperty(AnalyticsParam.SALES_PARTNER, redeemPartnerProgram.clientLayout)
                        events.emit(OnSharedCodeRedeem(redeem = redeemPartnerProgram))
                    }
                    mutableState.update { it.copy(isLoading = false, errorMessage = null) }
                }
                .onFailure { throwable ->
                    val errorMessage = resourcesProvider.getString(
                        resId = R.string.join_code_error_code_invalid,
                    )
                    // Every failure on this path shows the invalid-code message, whatever the
                    // cause.
                    mutableState.update { it.copy(isLoading = false, errorMessage = errorMessage) }
                }
        }

        else -> {
            // If the service is not a JoinCodeValidator, the failed cast lands in onFailure.
            runCatching { (dataSource.service as JoinCodeValidator).validateJoinCode(joinCode) }
                .onSuccess { joinCodeValidation ->
                    // Adjust event for a validated join code
                    for (provider in arrayOf(AnalyticsProvider.ADJUST)) {
                        // The same event token goes to the provider's service and to Tracking.
                        provider.service.logEvent(null, "v4vdqr")
                        Tracking.recordEventParams("v4vdqr", provider, null)
                    }
                    // State is cleared before JoinCodeValid is emitted, while the redemption path
                    // emits first.
                    mutableState.update { it.copy(isLoading = false, errorMessage = null) }
                    events.emit(JoinCodeValid(joinCodeValidation!!))
                }
                .onFailure { throwable ->
                    val errorCode: JoinCodeError? = throwable.getAuthErrorOrNull()?.errorId?.let { JoinCodeError.map[it] }

                    // A missing auth error or an unmapped id falls back to the invalid-code
                    // message.
                    val errorMessage = when (errorCode) {
                        JoinCodeError.JOIN_CODE_EXPIRED -> resourcesProvider.getString(R.string.join_code_error_code_expired)
                        JoinCodeError.JOIN_CODE_ALREADY_USED -> resourcesProvider.getString(R.string.join_code_error_code_already_used)
                        else -> resourcesProvider.getString(R.string.join_code_error_code_invalid)
                    }
                    mutableState.update { it.copy(isLoading = false, errorMessage = errorMessage) }
                }
        }
    }
}
