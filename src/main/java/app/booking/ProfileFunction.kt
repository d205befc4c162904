/*
 * Kind 0 returns the billing address of the active profile among those fetched. Any other kind
 * sets the payment notice shown flag to true in the data store and returns Unit.
 */
package app.booking

import androidx.datastore.preferences.core.edit
import app.payment2.paymentNoticeDataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.payment2.PaymentNoticeRepository
import app.profile2.ProfileMapper
import app.ui.helpers.ScreenComposables

class ProfileFunction(
  private val profileRepository: ProfileMapper,
  private val kind: Int,
) : ScreenComposables() {
  override suspend fun executeSuspend(argument: Any?): Any? {
    argument as Unit
    return load()
  }

  private suspend fun load(): Any? {
    if (kind == 0) {
      val allProfiles = profileRepository.fetchProfiles()
      // A null list yields null, but a non-null list with no active profile makes first throw
      // NoSuchElementException.
      return allProfiles?.first { p -> p.isProfileActive }?.toBillingAddress()
    }
    profileRepository.contextHolder.context.paymentNoticeDataStore.edit { preferences ->
      preferences[booleanPreferencesKey(PaymentNoticeRepository.PAYMENT_NOTICE_SHOWN_KEY.name)] = true
    }
    return Unit
  }
}
