package app.charge.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.payment2.PaymentNoticeRepository
import kotlin.coroutines.Continuation

/**
 * Stage 1 of the R8-merged ActionContinuation (app/charge/ui/ActionContinuation.java), the one the app builds: the
 * edit block of the payment-notice preferences, storing the captured boolean under the notice key. Its other stages
 * belong to library code and to screens the app does not reach. The continuation argument of the merged class's
 * constructor is kept for its callers and not used: a suspend function type carries its own.
 */
class ActionContinuation(
    val payload: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {

    val stage: Int = 1

    override suspend fun invoke(preferences: MutablePreferences) {
        // Stores the captured boolean under the PaymentNoticeRepository preference key.
        preferences[booleanPreferencesKey(PaymentNoticeRepository.PAYMENT_NOTICE_SHOWN_KEY.name)] = payload
    }
}
