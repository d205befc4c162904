package app.payment2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate gives one shared instance per file name, so it should never be declared twice.
 */
val Context.paymentNoticeDataStore: DataStore<Preferences> by preferencesDataStore(name = "ds_payment_method_notice")

/** Set once the payment method notice has been shown; the same stored name as PaymentNoticeRepository's key. */
val paymentNoticeKey = androidx.datastore.preferences.core.booleanPreferencesKey("payment_method_notice_shown")
